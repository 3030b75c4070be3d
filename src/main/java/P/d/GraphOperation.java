package P.d;

import P.reflect.BranchNode;

/** Does something to a graph. */
interface GraphOperation {
    void apply(BranchNode item);
}
