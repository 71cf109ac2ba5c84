/*
 * Runs the host's runTask() off the UI thread, then calls its onTaskDone() on the UI thread once
 * that returns.
 */
package unnamed;

import android.os.AsyncTask;

import valnofen.xx.total.video.convertor.ConvertTaskHost;

public class BackgroundTask extends AsyncTask<Void, Void, Void>
{
    public BackgroundTask(ConvertTaskHost owner)
    {
        super();
        
        this.owner = owner;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        owner.runTask();
        return (null);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);

        // Not called if the task was cancelled, so onTaskDone follows only a runTask that ran to
        // completion.
        owner.onTaskDone();
    }

    final ConvertTaskHost owner;
}
