// Stand-in for afinal (not served): afinal's copy of the platform AsyncTask.
package net.tsz.afinal.core;

/**
 * The platform AsyncTask under afinal's name; executeOnExecutor runs it on a given pool.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
