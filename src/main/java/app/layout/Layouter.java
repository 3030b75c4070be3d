package app.layout;

import P.reflect.BranchNode;

/**
 * Links a diagram to the model graph that its layout stands for.
 */
public interface Layouter {
    BranchNode getGraph();
}
