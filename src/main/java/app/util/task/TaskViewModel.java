/*
 * Base ViewModel with a nested AsyncTask that runs one Runnable on a background thread and gives
 * no result.
 */
package app.util.task;

import android.os.AsyncTask;

import androidx.lifecycle.ViewModel;

public class TaskViewModel extends ViewModel {
   // Runs the given runnable off the main thread
   public static class RunnableTask extends AsyncTask {
      public final Runnable task;

      public RunnableTask(Runnable task) {
         this.task = task;
      }

      @Override
      public Object doInBackground(Object[] params) {
         this.task.run();
         return null;
      }
   }
}
