/*
 * Base of an immutable chain of path nodes, each holding its parent, with ROOT as a segment node
 * with no parent and zero offset and mask. child and branch create segment or branch nodes under
 * the current node, and subclasses write their part of the data to a byte sink.
 */
package app.util;

import app.io.ByteSink;

abstract class PathNode {
    static final PathNode ROOT = new SegmentNode(null, 0, 0);

    private final PathNode parent;

    abstract void write(ByteSink sink, byte[] data);

    PathNode(final PathNode parent) {
        this.parent = parent;
    }

    final PathNode child(final int dataOffset, final int segmentMask) {
        return new SegmentNode(this, dataOffset, segmentMask);
    }

    final PathNode branch(final int dataOffset, final int segmentMask) {
        return new BranchNode(this, dataOffset, segmentMask);
    }

    final PathNode getParent() {
        return this.parent;
    }
}
