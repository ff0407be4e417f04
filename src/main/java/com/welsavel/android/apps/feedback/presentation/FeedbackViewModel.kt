/*
 * Holds the feedback form's email and message text as LiveData and derives from them whether the
 * submit button is enabled. submitFeedback runs in viewModelScope, so the send is cancelled if the
 * ViewModel is cleared.
 */
package com.welsavel.android.apps.feedback.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welsavel.android.apps.common_android.utils.combine
import com.welsavel.android.apps.common_domain.domain.Event
import com.welsavel.android.apps.feedback.domain.FeedbackRepository
import kotlinx.coroutines.launch

class FeedbackViewModel(
    private val repository: FeedbackRepository
) : ViewModel() {

    val emailTextState = MutableLiveData("")
    val messageTextState = MutableLiveData("")
    // Enabled as soon as either field has text
    val enableButtonState = emailTextState.combine(messageTextState) { email: String?, message: String? ->
        Event(email?.isEmpty() == false || message?.isEmpty() == false)
    }
    val _invalidEmailError = MutableLiveData(Event(false))
    val _feedbackSent = MutableLiveData<Event<Unit>>()

    fun submitFeedback(message: String, email: String) {
        viewModelScope.launch {
            // The sent event is posted before sendFeedback is called, so observers get it whatever
            // the send's outcome. postValue hands the value to the main thread.
            _feedbackSent.postValue(Event(Unit))
            repository.sendFeedback(message, email)
        }
    }
}
