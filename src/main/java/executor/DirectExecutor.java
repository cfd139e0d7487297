/*
 * Runs each submitted task synchronously on the calling thread, before execute returns.
 */
package executor;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
   public static volatile DirectExecutor instance;

   public void execute(Runnable command) {
      command.run();
   }
}
