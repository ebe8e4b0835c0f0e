/*
 * Binds one EmployeeWithAwayStatus into a list row. The row shows the employee's name, function
 * and mobile number, grayed out for previous employees. It loads the profile picture with Glide
 * into a placeholder and shows an away-status badge only when a status exists. setEmployee is the
 * model binder and calls the three show steps in turn. It then sets the click listeners anew, so a
 * recycled row always opens the details or picture gallery of the employee it currently shows.
 */
package ro.dradelin.agenda.employees.list.tabbed

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import com.bumptech.glide.Glide

import ro.garlanix.declarativeadapterkt.model.ModelBinder
import ro.garlanix.declarativeadapterkt.view.CellView
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.agenda.R
import ro.dradelin.agenda.api.request.DownloadEmployeeImageRequest
import ro.dradelin.agenda.databinding.CellEmployeeBinding
import ro.dradelin.agenda.employees.list.EmployeeWithAwayStatus
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.EmployeeAwayStatus
import ro.dradelin.agenda.utils.activity_router.ActivityRouter
import ro.dradelin.picturegallery.PictureGallery

class TabbedEmployeesListCellView : CellView<EmployeeWithAwayStatus> {

    @AutoViewBinding
    lateinit var binding: CellEmployeeBinding

    override fun layout() = R.layout.cell_employee

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @ModelBinder
    fun setEmployee(employeeWithAwayStatus: EmployeeWithAwayStatus) {
        showBasicData(employeeWithAwayStatus.employee)
        showProfilePicture(employeeWithAwayStatus.employee)
        showAwayStatus(employeeWithAwayStatus.awayStatus)
        // The lambda captures this binding's employee, so rebinding a recycled row replaces the
        // previous target.
        binding.cell.setOnClickListener {
            ActivityRouter.startEmployeeDetailsActivity(it.context, employeeWithAwayStatus.employee)
        }
    }

    private fun showBasicData(employee: Employee) {
        binding.nameAndSurnameLabel.text = "${employee.firstName} ${employee.lastName}"
        binding.functionLabel.text = employee.functionName
        binding.phoneNumberLabel.text = employee.mobilePhoneNumber
        // Both colours are assigned on every bind, so a recycled row that showed a previous
        // employee does not stay gray for a current one.
        val color = if (employee.isPreviousEmployee) Color.GRAY else Color.BLACK
        binding.nameAndSurnameLabel.setTextColor(color)
        binding.functionLabel.setTextColor(color)
        binding.phoneNumberLabel.setTextColor(color)
    }

    private fun showProfilePicture(employee: Employee) {
        val image =
            DownloadEmployeeImageRequest(employee.id!!).galleryImage
        Glide.with(context)
            .load(image.url)
            .placeholder(R.drawable.ic_profile_picture_placeholder_46dp)
            .into(binding.profilePictureImageView)
        // The gallery gets the same image object whose url was loaded above.
        binding.profilePictureImageView.setOnClickListener {
            PictureGallery.show(it.context, image)
        }
    }

    private fun showAwayStatus(awayStatus: EmployeeAwayStatus?) {
        if (awayStatus != null) {
            binding.awayStatusLabel.visibility = View.VISIBLE
            // The badge background comes from the status colour as an int, and the text colour
            // comes from that colour's suggestedTextColor.
            binding.awayStatusLabel.setBackgroundColor(awayStatus.color.toInt())
            binding.awayStatusLabel.setTextColor(awayStatus.color.suggestedTextColor().toInt())
            binding.awayStatusLabel.text = awayStatus.abbreviation
        } else {
            // GONE, not INVISIBLE, so rows without a status take no space for the badge.
            binding.awayStatusLabel.visibility = View.GONE
        }
    }
}
