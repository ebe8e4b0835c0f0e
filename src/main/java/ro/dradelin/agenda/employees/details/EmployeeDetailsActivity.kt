/*
 * Fills a detail screen for one employee from the local database and the LoggedInUser rights.
 * onCreate wires the toolbar's save-to-agenda action, then runs a fixed series of show methods.
 * Each show method fills one section of the binding and sets that section's visibility explicitly
 * in every branch, either shown or gone. Sections behind a Right stay gone when the user lacks
 * that right. A section that depends on a database row also stays gone when the row is missing.
 * The employee field must already hold a value when these methods run.
 */
package ro.dradelin.agenda.employees.details

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import ro.andob.rapidroid.Run
import ro.dradelin.agenda.App
import ro.dradelin.agenda.R
import ro.dradelin.agenda.api.request.DownloadDMQTestFileRequest
import ro.dradelin.agenda.api.request.DownloadEmployeeImageRequest
import ro.dradelin.agenda.databinding.ActivityEmployeeDetailsBinding
import ro.dradelin.agenda.model.DMQTestFile
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.model.Right
import ro.dradelin.agenda.sync.phone_agenda.PhoneAgendaSynchronizer
import ro.dradelin.agenda.user.LoggedInUser
import ro.dradelin.agenda.utils.activity_router.ActivityRouter
import ro.dradelin.agenda.utils.activity_router.ExternalActivityRouter
import ro.dradelin.agenda.utils.dialogs.DialogListItem
import ro.dradelin.agenda.utils.dialogs.ShowDialog
import ro.dradelin.agenda.utils.mvp.BaseActivity
import ro.dradelin.picturegallery.PictureGallery
import ro.garlanix.viewbinding_compat.AutoViewBinding

class EmployeeDetailsActivity : BaseActivity.WithoutPresenter() {
    @AutoViewBinding
    lateinit var binding: ActivityEmployeeDetailsBinding

    /**
     * Read right after super.onCreate by the toolbar action and every show method; reading a
     * lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var employee: Employee

    override fun layout(): Int = R.layout.activity_employee_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The intent is built only when the button is tapped, so it uses the employee as it is at
        // that moment; startActivity runs only on success.
        toolbar!!.set(R.id.saveToAgendaButton) {
            PhoneAgendaSynchronizer.createAddContactOrAssignToContactIntent(employee)
                .withLoadingViewHandler(presenter.loadingViewHandler)
                .onSuccess {
                    startActivity(it)
                }
        }

        // Each show method fills a separate part of the binding, so the order here only sets the
        // order of the database reads.
        showBasicData()
        showProfilePicture()
        showAwayStatus()
        showPhoneNumbersAndEmailAddress()
        showPressureProfile()
        showDMQTest()
        showDirectBoss()
        showAuto()
        showEmploymentDate()
        showResignationDate()
        showBirthday()
    }

    private fun showBasicData() {
        // A missing depot row gives null, and the string template then prints the literal "null"
        // for the name and country parts.
        val depot = App.database.depotDao().getById(employee.depotId!!)
        binding.nameAndSurnameLabel.text = "${employee.firstName} ${employee.lastName}"
        binding.depotAndCountryLabel.text = "${depot?.name} / ${depot?.country?.toString(resources)}"
        binding.departmentAndFunctionLabel.text = "${employee.departmentName} / ${employee.functionName}"
    }

    private fun showProfilePicture() {
        // The same galleryImage feeds both Glide and the full-screen gallery, so the thumbnail and
        // the enlarged view load from the same URL.
        val galleryImage = DownloadEmployeeImageRequest(employee.id!!).galleryImage
        Glide.with(this)
            .load(galleryImage.url)
            .placeholder(R.drawable.ic_profile_picture_placeholder_46dp)
            .into(binding.profilePictureImageView)

        binding.profilePictureImageView.setOnClickListener {
            PictureGallery.show(it.context, galleryImage)
        }
    }

    private fun showPhoneNumbersAndEmailAddress() {
        binding.phoneNumberView.setPhoneNumber(employee.phoneNumber)
        binding.mobilePhoneNumberView.setPhoneNumber(employee.mobilePhoneNumber)
        binding.emailAddressView.setEmailAddress(employee.emailAddress)

        // Work and mobile numbers and email are always set; only the personal number depends on
        // the right.
        if (LoggedInUser.hasRight(Right.ToViewPersonalPhoneNumber)) {
            binding.personalMobilePhoneNumberView.visibility = View.VISIBLE
            binding.personalMobilePhoneNumberView.setPhoneNumber(employee.personalMobilePhoneNumber)
        } else {
            binding.personalMobilePhoneNumberView.visibility = View.GONE
        }
    }

    private fun showEmploymentDate() {
        if (LoggedInUser.hasRight(Right.ToViewEmploymentDate)) {
            binding.employmentDateContainer.visibility = View.VISIBLE
            // For example, an employment date shows as the formatted date followed by the years
            // and months since then in parentheses, both taken from the same formatted value.
            binding.employmentDateLabel.text = String.format(
                "%s (%s)",
                employee.employmentDate.format().date(),
                employee.employmentDate.format().yearsAndMonthsUntilNow(resources)
            )
        } else {
            binding.employmentDateContainer.visibility = View.GONE
        }
    }

    private fun showResignationDate() {
        // Both conditions must hold, so a current employee never shows the resignation section,
        // even to users with the right.
        if (LoggedInUser.hasRight(Right.ToViewPreviousEmployees) && employee.isPreviousEmployee) {
            binding.resignationDateContainer.visibility = View.VISIBLE
            binding.resignationDateLabel.text = String.format(
                "%s (%s)",
                employee.resignationDate.format().date(),
                employee.resignationDate.format().yearsAndMonthsUntilNow(resources)
            )
        } else {
            binding.resignationDateContainer.visibility = View.GONE
        }
    }

    private fun showBirthday() {
        if (LoggedInUser.hasRight(Right.ToViewEmployeeBirthday)) {
            binding.birthdayContainer.visibility = View.VISIBLE
            binding.birthdayLabel.text = String.format(
                "%s (%s)",
                employee.birthDate.format().date(),
                employee.birthDate.format().yearsAndMonthsUntilNow(resources)
            )
        } else {
            binding.birthdayContainer.visibility = View.GONE
        }
    }

    private fun showPressureProfile() {
        val pressureProfile = App.database.pressureProfileDao().getByEmployeeId(employee.id!!)
        // The row is read before the right is checked, and both a missing profile and a missing
        // right hide the whole section.
        if (pressureProfile == null || !LoggedInUser.hasRight(Right.ToViewPressureProfiles)) {
            binding.pressureProfileContainer.visibility = View.GONE
            return
        }

        binding.pressureProfileContainer.visibility = View.VISIBLE
        binding.primaryTeamRoleTypeView.setTeamRole(pressureProfile.primaryTeamRole)
        binding.secondaryTeamRoleTypeView.setTeamRole(pressureProfile.secondaryTeamRole)
        binding.ternaryTeamRoleTypeView.setTeamRole(pressureProfile.ternaryTeamRole)

        binding.pressureProfileTitleLabel.text = String.format(
            "%s (%s)",
            getString(R.string.pressure_profile),
            pressureProfile.createdAt.format().date()
        )

        // The long description is only set when a short one exists, so a profile with only a long
        // description shows no description block.
        if (!TextUtils.isEmpty(pressureProfile.shortDescription)) {
            binding.pressureProfileDescriptionContainer.visibility = View.VISIBLE
            binding.pressureProfileDescriptionLabel.setShortDescription(pressureProfile.shortDescription)
            binding.pressureProfileDescriptionLabel.setLongDescription(pressureProfile.longDescription)
        } else {
            binding.pressureProfileDescriptionContainer.visibility = View.GONE
        }
    }

    private fun showAwayStatus() {
        val awayStatus = App.database.employeeAwayStatusDao().getByEmployeeId(employee.id!!)
        // All three away labels are hidden together, so no stale status remains visible.
        if (awayStatus == null) {
            binding.awayStatusAbbreviationLabel.visibility = View.GONE
            binding.awayStatusNameLabel.visibility = View.GONE
            binding.awayStatusIntervalLabel.visibility = View.GONE
            return
        }

        binding.awayStatusAbbreviationLabel.visibility = View.VISIBLE
        // The background and text colors both come from awayStatus.color, so the text color
        // follows whatever color the status carries.
        binding.awayStatusAbbreviationLabel.setBackgroundColor(awayStatus.color.toInt())
        binding.awayStatusAbbreviationLabel.setTextColor(awayStatus.color.suggestedTextColor().toInt())
        binding.awayStatusAbbreviationLabel.text = awayStatus.abbreviation

        binding.awayStatusNameLabel.visibility = View.VISIBLE
        binding.awayStatusNameLabel.text = awayStatus.name

        binding.awayStatusIntervalLabel.visibility = View.VISIBLE
        binding.awayStatusIntervalLabel.text = awayStatus.dateTimeInterval.toString(resources)
    }

    private fun showDMQTest() {
        val dmqTest = App.database.dmqTestDao().getLatestByEmployeeId(employee.id!!)
        if (dmqTest == null || !LoggedInUser.hasRight(Right.ToViewDMQTests)) {
            binding.dmqTestContainer.visibility = View.GONE
            return
        }

        binding.dmqTestContainer.visibility = View.VISIBLE
        binding.dmqTestTitleLabel.text = String.format(
            "%s (%s)",
            getString(R.string.dmq_test),
            dmqTest.createdAt.format().date()
        )

        // A step named A with IQ 100 and DMQ 5 becomes "A: IQ 100 DMQ 5"; an empty step list shows
        // a single "-" line instead of a blank label.
        val steps = dmqTest.steps.map { "${it.name}: IQ ${it.iq} DMQ ${it.dmq}" }.ifEmpty { listOf("-") }
        binding.dmqTestStepsLabel.text = steps.joinToString("\n")

        if (dmqTest.fileIds.isNotEmpty()) {
            binding.downloadDMQTestFileButton.visibility = View.VISIBLE
            // The listener captures this test's fileIds when the screen is filled, so later
            // database changes do not affect which files are offered.
            binding.downloadDMQTestFileButton.setOnClickListener { view ->
                showChooseDMQTestFileDialog(dmqTest.fileIds) { fileId ->
                    Run.async {
                        // The download runs inside Run.async and is tied to this activity through
                        // withLifecycleOwner; the file it returns is handed to
                        // ExternalActivityRouter to open.
                        DownloadDMQTestFileRequest(fileId).execute(view.context)
                    }.withLifecycleOwner(this)
                    .onSuccess { file ->
                        ExternalActivityRouter.openFile(view.context, file)
                    }
                }
            }
        } else {
            binding.downloadDMQTestFileButton.visibility = View.GONE
        }
    }

    // A single file is chosen directly, several are offered in a list
    private fun showChooseDMQTestFileDialog(fileIds: List<IntId<DMQTestFile>>, onFileIdChosen: (IntId<DMQTestFile>) -> Unit) {
        if (fileIds.size == 1) {
            onFileIdChosen(fileIds.first())
            return
        }

        // Because the button is only shown for a non-empty list, this case does not arise from
        // showDMQTest; for an empty list the function returns silently without calling back.
        if (fileIds.isEmpty()) {
            return
        }

        // Items are numbered from 1, so three ids produce file_x labels for 1, 2 and 3, and each
        // item reports its own id.
        ShowDialog.withList(
            context = this,
            title = getString(R.string.choose_dmq_test_file),
            items = fileIds.mapIndexed { index, fileId ->
                DialogListItem(
                    text = getString(R.string.file_x, index + 1),
                    onClickListener = {
                        onFileIdChosen(fileId)
                    }
                )
            }
        )
    }

    private fun showDirectBoss() {
        // An employee whose boss id is their own id gets no manager section, so the profile button
        // never links back to the same employee.
        val directBoss = if (employee.directBossId != null && employee.directBossId != employee.id) {
            App.database.employeeDao().getById(employee.directBossId!!)
        } else {
            null
        }

        if (directBoss == null) {
            binding.directManagerContainer.visibility = View.GONE
            return
        }

        binding.directManagerContainer.visibility = View.VISIBLE
        binding.directManagerLabel.text =  "${directBoss.firstName} ${directBoss.lastName}"
        binding.directManagerProfileButton.setOnClickListener {
            // This opens another instance of this activity for the boss, which allows walking up
            // the chain one level per screen.
            ActivityRouter.startEmployeeDetailsActivity(it.context, directBoss)
        }
    }

    private fun showAuto() {
        // The registration number is the section's only required content; without it the section
        // is hidden even for users with the right.
        if (!LoggedInUser.hasRight(Right.ToViewEmployeeAuto) || TextUtils.isEmpty(employee.autoRegistrationNumber)) {
            binding.autoContainer.visibility = View.GONE
            return
        }

        binding.autoContainer.visibility = View.VISIBLE
        binding.autoRegistrationNumberLabel.text = employee.autoRegistrationNumber

        // The map button is shown only for GPS-tracked vehicles, and it passes the whole employee
        // to the map screen.
        if (employee.isAutoTrackedWithGPS) {
            binding.locationMapButton.visibility = View.VISIBLE
            binding.locationMapButton.setOnClickListener {
                ActivityRouter.startEmployeeLocationMapActivity(it.context, employee)
            }
        } else {
            binding.locationMapButton.visibility = View.GONE
        }
    }
}
