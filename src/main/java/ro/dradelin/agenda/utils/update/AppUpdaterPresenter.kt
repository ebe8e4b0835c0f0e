/*
 * Backs the update screen by fetching the newest APK inside Run.async: the latest version is
 * requested first, and that result picks which APK file is downloaded.
 */
package ro.dradelin.agenda.utils.update

import java.io.File

import ro.andob.rapidroid.Run
import ro.andob.rapidroid.future.Future
import ro.dradelin.agenda.api.request.DownloadAPKFileRequest
import ro.dradelin.agenda.api.request.GetLatestAppVersionRequest
import ro.dradelin.agenda.utils.mvp.Presenter

class AppUpdaterPresenter(view:AppUpdaterActivity)
: Presenter<AppUpdaterActivity>(view)
{
    fun downloadApkFile() : Future<File> = Run.async {
        val latestVersion = GetLatestAppVersionRequest().execute()
        DownloadAPKFileRequest(latestVersion).execute(context)
    }
}
