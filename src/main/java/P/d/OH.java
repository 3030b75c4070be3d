package P.d;

import app.graph.ui.Component2;

/** The node realizer under its short name. */
public abstract class OH extends Component2 {
    static boolean F_2;
}
