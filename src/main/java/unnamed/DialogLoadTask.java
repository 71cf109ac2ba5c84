/*
 * Loader for a DialogHost: loadData runs on a worker thread, then showResults runs on the UI
 * thread only after loadData returns.
 */
package unnamed;

import android.os.AsyncTask;

import valnofen.xx.total.video.convertor.DialogHost;

public class DialogLoadTask extends AsyncTask<Void, Void, Void> {

	final DialogHost host;

	public DialogLoadTask(DialogHost host) {
		this.host = host;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		host.loadData();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		host.showResults();
	}

}
