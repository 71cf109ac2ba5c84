/*
 * Loader for a NextActivity: fetchAppList runs on a worker thread, then populateGrid runs on the
 * UI thread only after fetchAppList returns.
 */
package unnamed;

import android.os.AsyncTask;

import valnofen.xx.total.video.convertor.NextActivity;

public class HostLoadTask extends AsyncTask<Void, Void, Void> {
	final NextActivity host;

	public HostLoadTask(NextActivity host) {
		this.host = host;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		host.fetchAppList();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		host.populateGrid();
	}

}
