/*
 * Shows a feedback form with message and email fields, validates the email when Submit is tapped,
 * and replaces the form with a sent confirmation once the view model reports success. onAttach
 * takes the activity's feedback component and builds analyticsManager and viewModelFactory from it
 * before the base attach runs. onViewCreated binds the views by hand and sends every edit into the
 * view model's LiveData. The submit handler reads that LiveData back, and observers react to the
 * button, email-error and sent Events. While the view exists the window uses resize mode for the
 * keyboard, and every exit finishes and removes the task.
 */
package com.welsavel.android.apps.feedback.presentation

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.PatternsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.welsavel.android.apps.common_android.presentation.BaseFragment
import com.welsavel.android.apps.common_domain.domain.Event
import com.welsavel.android.apps.feedback.databinding.FeedbackSentBinding
import com.welsavel.android.apps.feedback.databinding.FeedbackToolbarBinding
import com.welsavel.android.apps.feedback.databinding.FragmentFeedbackBinding
import com.welsavel.android.apps.feedback.di.FeedbackComponentProvider
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news.di.NewsHubViewModelFactory
import com.welsavel.android.apps.news.di.app.DaggerNewsHubAppComponent
import com.google.android.material.button.MaterialButton
import com.google.common.collect.ImmutableMap
import javax.inject.Provider
import kotlinx.coroutines.launch

/**
 * The layout id goes to BaseFragment, which provides the root passed to onViewCreated.
 * analyticsManager and onBackPressed are inherited from that base.
 */
class FeedbackFragment : BaseFragment(R.layout.fragment_feedback) {

    /**
     * The factory lambda reads viewModelFactory only when viewModel is first used, in
     * onViewCreated, which is after onAttach has set it. Using viewModel any earlier would throw
     * UninitializedPropertyAccessException.
     */
    private val viewModel: FeedbackViewModel by viewModels { viewModelFactory }

    /**
     * Assigned in onAttach and read only through the viewModels delegate above.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        // The host activity must implement FeedbackComponentProvider and return this concrete
        // component type, or the casts throw ClassCastException.
        val component = (requireActivity() as FeedbackComponentProvider)
            .provideFeedbackComponent() as DaggerNewsHubAppComponent.FeedbackComponentImpl
        analyticsManager = component.newsHubAppComponentImpl.provideAnalyticsManagerProvider.get()
        // The map holds one entry, so FeedbackViewModel is the only class this factory is given a
        // provider for.
        viewModelFactory = NewsHubViewModelFactory(
            ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                FeedbackViewModel::class.java,
                component.`provideFeedbackViewModel$feedback_releaseProvider` as Provider<ViewModel>
            )
        )
        // Called last, so analyticsManager and viewModelFactory are both set before the base
        // attach logic runs.
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Puts back pan mode, undoing the resize mode set in onViewCreated.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resize mode makes the layout shrink above the keyboard instead of panning the window.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // Every view below is required; a missing one fails with its resource name.
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )

        val feedbackBtnCancel = ViewBindings.findChildViewById<MaterialButton>(view, R.id.feedback_btn_cancel)
            ?: missingView(view, R.id.feedback_btn_cancel)
        val feedbackBtnClose = ViewBindings.findChildViewById<MaterialButton>(view, R.id.feedback_btn_close)
            ?: missingView(view, R.id.feedback_btn_close)
        val feedbackBtnSubmit = ViewBindings.findChildViewById<MaterialButton>(view, R.id.feedback_btn_submit)
            ?: missingView(view, R.id.feedback_btn_submit)
        val feedbackEmail = ViewBindings.findChildViewById<EditText>(view, R.id.feedback_email)
            ?: missingView(view, R.id.feedback_email)
        val feedbackEmailTitle = ViewBindings.findChildViewById<TextView>(view, R.id.feedback_email_title)
            ?: missingView(view, R.id.feedback_email_title)
        val feedbackError = ViewBindings.findChildViewById<TextView>(view, R.id.feedback_error)
            ?: missingView(view, R.id.feedback_error)
        val feedbackIncludeToolbar = ViewBindings.findChildViewById<View>(view, R.id.feedback_include_toolbar)
            ?: missingView(view, R.id.feedback_include_toolbar)
        // Both close icons are looked up inside the included toolbar, not the root, so a missing
        // one is reported with the toolbar's resources.
        val icClose = ViewBindings.findChildViewById<View>(feedbackIncludeToolbar, R.id.ic_close)
            ?: missingView(feedbackIncludeToolbar, R.id.ic_close)
        val icCloseReal = ViewBindings.findChildViewById<ImageView>(feedbackIncludeToolbar, R.id.ic_close_real)
            ?: missingView(feedbackIncludeToolbar, R.id.ic_close_real)
        // This requires the included toolbar's root to be a RelativeLayout, or it throws
        // ClassCastException.
        val toolbarBinding = FeedbackToolbarBinding(feedbackIncludeToolbar as RelativeLayout, icClose, icCloseReal)
        val feedbackMessage = ViewBindings.findChildViewById<EditText>(view, R.id.feedback_message)
            ?: missingView(view, R.id.feedback_message)
        val feedbackMessageTitle = ViewBindings.findChildViewById<TextView>(view, R.id.feedback_message_title)
            ?: missingView(view, R.id.feedback_message_title)
        // Throws ClassCastException unless the fragment root is a ConstraintLayout.
        view as ConstraintLayout
        val includeFeedbackSent = ViewBindings.findChildViewById<View>(view, R.id.include_feedback_sent)
            ?: missingView(view, R.id.include_feedback_sent)
        val feedbackSentBinding = FeedbackSentBinding(includeFeedbackSent as LinearLayout)
        val plainView = ViewBindings.findChildViewById<View>(view, R.id.view)
            ?: missingView(view, R.id.view)

        // The arguments are positional and must follow FragmentFeedbackBinding's constructor
        // order.
        val binding = FragmentFeedbackBinding(
            feedbackBtnCancel,
            feedbackBtnClose,
            feedbackBtnSubmit,
            feedbackEmail,
            feedbackEmailTitle,
            feedbackError,
            toolbarBinding,
            feedbackMessage,
            feedbackMessageTitle,
            feedbackSentBinding,
            plainView
        )

        binding.feedbackMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit replaces messageTextState with the whole current text. postValue
                // delivers it on a later main-loop pass, not within this callback.
                viewModel.messageTextState.postValue(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.feedbackEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Same as the message watcher: the full email text is posted after every edit.
                viewModel.emailTextState.postValue(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewModel.enableButtonState.observe(viewLifecycleOwner) {
            // Submit is enabled or disabled only when getContentIfNotHandled returns a value.
            it.getContentIfNotHandled()?.let { enable ->
                binding.feedbackBtnSubmit.isEnabled = enable
            }
        }

        viewModel._invalidEmailError.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { isInvalid ->
                // Keep the padding the background change would otherwise reset.
                val paddingBottom = binding.feedbackEmail.paddingBottom
                val paddingLeft = binding.feedbackEmail.paddingLeft
                val paddingRight = binding.feedbackEmail.paddingRight
                val paddingTop = binding.feedbackEmail.paddingTop
                // The error drawable marks the field red while the flag is true, and the normal
                // drawable restores it.
                if (isInvalid) {
                    binding.feedbackEmail.setBackgroundResource(R.drawable.feedback_input_shape_error)
                } else {
                    binding.feedbackEmail.setBackgroundResource(R.drawable.feedback_input_shape)
                }
                binding.feedbackEmail.setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
                // The error text is shown or hidden with the same flag as the field background.
                binding.feedbackError.visibility =  if (isInvalid) { View.VISIBLE } else { View.GONE }
            }
        }

        binding.feedbackBtnSubmit.setOnClickListener {
            // Clears any earlier error first. postValue keeps only the last value posted before
            // the main thread runs it, so an invalid email dispatches just Event(true). A valid
            // one dispatches Event(false), which clears a stale error.
            viewModel._invalidEmailError.postValue(Event(false))
            // A field that was never edited has a null LiveData value, so it is treated as an
            // empty string.
            val email = viewModel.emailTextState.value ?: ""
            val message = viewModel.messageTextState.value ?: ""
            // Blank input such as "   " is rejected without running the regex. The message is not
            // checked, so an empty one can still be sent.
            val isValidEmail = if (email.isNotBlank()) {
                PatternsCompat.EMAIL_ADDRESS.pattern().toRegex().matches(email)
            } else {
                false
            }
            if (isValidEmail.not()) {
                viewModel._invalidEmailError.postValue(Event(true))
            } else {
                // Runs in the view model's scope, so the submission continues even if this view is
                // destroyed first.
                viewModel.viewModelScope.launch { viewModel.submitFeedback(message, email) }
            }
        }

        viewModel._feedbackSent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                // The keyboard is hidden through the focused view's window token. If nothing has
                // focus, this step is skipped.
                val mActivity = requireActivity()
                val view = mActivity.window.currentFocus
                view?.let { v ->
                    val imm = mActivity.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
                binding.includeFeedbackSent.rootView.visibility = View.VISIBLE
                // The form fields, error text and Submit are hidden, and Close is shown, leaving
                // only the confirmation and its exit.
                binding.feedbackMessage.visibility = View.GONE
                binding.feedbackMessageTitle.visibility = View.GONE
                binding.feedbackEmailTitle.visibility = View.GONE
                binding.feedbackEmail.visibility = View.GONE
                binding.feedbackError.visibility = View.GONE
                binding.feedbackBtnSubmit.visibility = View.GONE
                binding.feedbackBtnClose.visibility = View.VISIBLE
            }
        }

        // Close, Cancel and the toolbar icon all leave through onBackPressed.
        binding.feedbackBtnClose.setOnClickListener { onBackPressed() }
        binding.feedbackBtnCancel.setOnClickListener { onBackPressed() }
        icClose.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // Finishes the activity and removes its task from recents. This does nothing when the
        // fragment has no activity.
        activity?.finishAndRemoveTask()
    }

    companion object
}
