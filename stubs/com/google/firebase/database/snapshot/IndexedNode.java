// Stand-in for Firebase Realtime Database's IndexedNode (not served): a node with the index its children are read in.
package com.google.firebase.database.snapshot;

public final class IndexedNode {
    private final Node node;

    private IndexedNode(Node node) {
        this.node = node;
    }

    public static IndexedNode from(Node node, Index index) {
        // The index is ignored here, while Firebase's IndexedNode orders children by it.
        return new IndexedNode(node);
    }

    public Node getNode() {
        return node;
    }
}
