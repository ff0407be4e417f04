package com.welsavel.android.apps.news_presentation.presentation

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class VisualBriefTouchHandler(
    context: Context,
    private val onItemClick: () -> Unit,
    private val onItemSwipe: () -> Unit,
) : View.OnTouchListener {

    private val gestureDetector: GestureDetector = GestureDetector(
        context,
        object : GestureDetector.SimpleOnGestureListener() {

            // This flag is reset on every down event, so the swipe action fires at most once per
            // gesture.
            private var hasSwiped: Boolean = false

            override fun onDown(event: MotionEvent): Boolean {
                hasSwiped = false
                // Returning true claims the gesture. Without it the detector would not see the
                // scroll and tap events that follow.
                return true
            }

            override fun onSingleTapUp(event: MotionEvent): Boolean {
                onItemClick()
                return super.onSingleTapUp(event)
            }

            // A long press is handled as a click too.
            override fun onLongPress(event: MotionEvent) {
                onItemClick()
            }

            // ev1 is the down event, so the distance is measured from where the gesture started,
            // not per step. For example, a press at y=900 that is now at y=350 gives 550 and
            // fires. The framework passes no down event when it lost it.
            override fun onScroll(ev1: MotionEvent?, ev2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                if (hasSwiped || ev1 == null) return false
                // Upward swipe longer than 500 px triggers the swipe action once per gesture
                if (ev1.y - ev2.y > 500f) {
                    hasSwiped = true
                    onItemSwipe()
                    return true
                }
                return false
            }
        },
    )

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.isPressed = true
        return gestureDetector.onTouchEvent(event)
    }
}
