// Stand-in for an R8 lambda class of the app build named androidx.arch.core.executor.a: with kind 2 (the only
// one the tree makes) an Executor that runs each task at once on the calling thread.
package androidx.arch.core.executor;

import java.util.concurrent.Executor;

public final class a implements Executor {
    public a(byte kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
