// Stand-in for Firebase Realtime Database's core SyncTree (not served): the in-memory data (maps of plain
// values, replaced rather than changed, so an old tree stays as it was) and the child listeners on it; each
// write returns the child-added events it raises, for Repo.g to post.
package com.google.firebase.database.core;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.InternalHelpers;
import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.snapshot.Index;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.NodeUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SyncTree {
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    public synchronized List<Runnable> applyServerOverwrite(Path path, Node node) {
        Object before = root;
        root = put(root, path.keys(), 0, node.getValue());
        List<Runnable> events = new ArrayList<>();
        for (Registration registration : registrations) {
            registration.changed(valueAt(before, registration.path), valueAt(root, registration.path), events);
        }
        return events;
    }

    public List<Runnable> applyTaggedQueryOverwrite(Path path, Node node, Tag tag) {
        return applyServerOverwrite(path, node);
    }

    public Tag tagForQuery(QuerySpec query) {
        return null;
    }

    public synchronized List<Runnable> addEventRegistration(DatabaseReference ref, ChildEventListener listener) {
        Registration registration = new Registration(ref, listener);
        registrations.add(registration);
        List<Runnable> events = new ArrayList<>();
        registration.changed(null, valueAt(root, registration.path), events);
        return events;
    }

    public synchronized void removeEventRegistration(ChildEventListener listener) {
        registrations.removeIf(registration -> registration.listener == listener);
    }

    private synchronized boolean isRegistered(Registration registration) {
        return registrations.contains(registration);
    }

    private static Object put(Object node, List<String> keys, int index, Object value) {
        if (index == keys.size()) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = put(map.get(keys.get(index)), keys, index + 1, value);
        if (child == null) {
            map.remove(keys.get(index));
        } else {
            map.put(keys.get(index), child);
        }
        return map.isEmpty() ? null : map;
    }

    private static Object valueAt(Object node, Path path) {
        for (String key : path.keys()) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    private static DataSnapshot snapshot(DatabaseReference at, Object value) {
        return InternalHelpers.createDataSnapshot(at, IndexedNode.from(NodeUtilities.NodeFromJSON(value), Index.KEY));
    }

    private static TreeMap<String, Object> children(Object node) {
        return node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
    }

    private final class Registration {
        final DatabaseReference ref;
        final Path path;
        final ChildEventListener listener;

        Registration(DatabaseReference ref, ChildEventListener listener) {
            this.ref = ref;
            this.path = ref.getSpec().getPath();
            this.listener = listener;
        }

        // Adds the events for the children that the change of this location's value from before to after adds.
        void changed(Object before, Object after, List<Runnable> events) {
            TreeMap<String, Object> old = children(before);
            TreeMap<String, Object> now = children(after);
            for (Map.Entry<String, Object> entry : now.entrySet()) {
                if (!old.containsKey(entry.getKey())) {
                    String previous = now.lowerKey(entry.getKey());
                    DataSnapshot snapshot = snapshot(ref.child(entry.getKey()), entry.getValue());
                    post(events, () -> listener.onChildAdded(snapshot, previous));
                }
            }
        }

        private void post(List<Runnable> events, Runnable event) {
            events.add(() -> {
                if (isRegistered(this)) {
                    event.run();
                }
            });
        }
    }
}
