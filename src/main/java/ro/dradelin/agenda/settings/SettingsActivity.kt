/*
 * Shows the app settings: the version name, the current language with a button to change it, the
 * ordering of the main bottom sheet menu, and a button that opens the open source licenses in a
 * web view. onCreate fills each label from its stored value. The ordering label is refreshed by
 * the chooser callback, so the label and App.preferences show the same value.
 */
package ro.dradelin.agenda.settings

import android.net.Uri
import android.os.Bundle
import ro.dradelin.agenda.BuildConfig
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.agenda.App
import ro.dradelin.agenda.R
import ro.dradelin.agenda.api.request.DownloadOpenSourceLicencesRequest
import ro.dradelin.agenda.databinding.ActivitySettingsBinding
import ro.dradelin.agenda.employees.list.tabbed.MainBottomSheetMenu
import ro.dradelin.agenda.utils.activity_router.ActivityRouter
import ro.dradelin.agenda.utils.dialogs.DialogListItem
import ro.dradelin.agenda.utils.dialogs.ShowDialog
import ro.dradelin.agenda.utils.mvp.BaseActivity
import ro.dradelin.agenda.utils.process_utils.CurrentProcess
import ro.dradelin.languagecontext.LanguageContextManager

class SettingsActivity : BaseActivity.WithoutPresenter() {

    @AutoViewBinding
    lateinit var binding: ActivitySettingsBinding

    override fun layout() = R.layout.activity_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is used only after super.onCreate returns, because every binding access below
        // depends on it being set.
        super.onCreate(savedInstanceState)

        binding.appVersionTextView.text = getString(R.string.app_version_x, BuildConfig.VERSION_NAME)

        binding.languageTextView.text = LanguageContextManager.getLanguage()
        binding.languageButton.setOnClickListener {
            // When a language has been chosen, onDone ends the whole process rather than
            // recreating this activity.
            LanguageContextManager.showChooseLanguageDialogThen(
                it.context,
                onDone = {
                    CurrentProcess.get().terminate()
                }
            )
        }

        binding.mainBottomSheetMenuOrderingLabel.text =
            App.preferences.mainBottomSheetMenuOrdering.toString(this)

        binding.mainBottomSheetMenuOrderingButton.setOnClickListener {
            showChooseMainBottomSheetMenuOrderingDialog { ordering ->
                App.preferences.mainBottomSheetMenuOrdering = ordering
                binding.mainBottomSheetMenuOrderingLabel.text = ordering.toString(this)
            }
        }

        binding.licensesButton.setOnClickListener {
            // The lambda supplies the page content: it runs the licenses download request and
            // wraps the resulting file as a file Uri. startWebViewActivity decides when, and on
            // which thread, the lambda runs.
            ActivityRouter.startWebViewActivity(
                it.context,
                getString(R.string.open_source_licenses)
            ) {
                return@startWebViewActivity Uri.fromFile(DownloadOpenSourceLicencesRequest().execute())
            }
        }
    }

    /**
     * Builds one list item for each Ordering entry, labelled with its localized text. Tapping an
     * item passes that entry to onOrderingChosen.
     */
    private fun showChooseMainBottomSheetMenuOrderingDialog(onOrderingChosen: (MainBottomSheetMenu.Ordering) -> Unit) {
        ShowDialog.withList(
            this,
            getString(R.string.main_bottom_sheet_menu_ordering),
            MainBottomSheetMenu.Ordering.entries.map { ordering ->
                DialogListItem(
                    text = ordering.toString(this@SettingsActivity),
                    onClickListener = {
                        onOrderingChosen(ordering)
                    }
                )
            }
        )
    }

}
