package P.d;

import P.reflect.BranchNode;

/** Does something to a graph. */
interface lO {
    void P(BranchNode item);
}
