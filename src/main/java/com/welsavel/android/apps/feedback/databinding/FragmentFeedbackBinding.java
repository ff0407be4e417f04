/*
 * Holds ready references to the feedback screen's views, so code can reach its buttons, inputs,
 * titles and error text without looking them up. It also keeps a nested binding for the sent state
 * and one further view. All fields are final and are set once, by the constructor.
 */
package com.welsavel.android.apps.feedback.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class FragmentFeedbackBinding {
  public final MaterialButton feedbackBtnCancel;

  public final MaterialButton feedbackBtnClose;

  public final MaterialButton feedbackBtnSubmit;

  public final EditText feedbackEmail;

  public final TextView feedbackEmailTitle;

  public final TextView feedbackError;

  public final EditText feedbackMessage;

  public final TextView feedbackMessageTitle;

  public final FeedbackSentBinding includeFeedbackSent;

  public final View view;

  /**
   * Callers pass the views by position, and several parameters share a type. Swapping two EditText
   * or TextView arguments therefore still compiles but binds the wrong views to the fields.
   */
  public FragmentFeedbackBinding(MaterialButton feedbackBtnCancel, MaterialButton feedbackBtnClose,
      MaterialButton feedbackBtnSubmit, EditText feedbackEmail,
      TextView feedbackEmailTitle, TextView feedbackError,
      FeedbackToolbarBinding includeFeedbackForm, EditText feedbackMessage,
      TextView feedbackMessageTitle, FeedbackSentBinding includeFeedbackSent,
      View view) {
    this.feedbackBtnCancel = feedbackBtnCancel;
    this.feedbackBtnClose = feedbackBtnClose;
    this.feedbackBtnSubmit = feedbackBtnSubmit;
    this.feedbackEmail = feedbackEmail;
    this.feedbackEmailTitle = feedbackEmailTitle;
    this.feedbackError = feedbackError;
    this.feedbackMessage = feedbackMessage;
    this.feedbackMessageTitle = feedbackMessageTitle;
    this.includeFeedbackSent = includeFeedbackSent;
    this.view = view;
  }
}
