/*
 * Holds two shared helper instances and two static utilities: one wraps a Kotlin Flow so it drops
 * consecutive repeats, and one attaches a SavedStateRegistryOwner to a View. The two methods share
 * no state, and neither needs calls in any order.
 */
package androidx.recyclerview;

import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;

import com.welsavel.android.apps.news.R;
import com.google.android.gms.internal.ads.zzcrr;
import com.google.android.gms.internal.ads.zzdeu;

import kotlinx.coroutines.flow.DistinctFlowImpl;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt__DistinctKt$defaultAreEquivalent$1;
import kotlinx.coroutines.flow.FlowKt__DistinctKt$defaultKeySelector$1;
import kotlinx.coroutines.flow.StateFlow;

public final class R$id {
    public static final zzcrr zeroArgHelper = new zzcrr(0);
    public static final zzdeu helperInstance = new zzdeu();

    /**
     * Returns the input unchanged when it is a StateFlow, because a StateFlow already skips equal
     * consecutive values. It is also unchanged when it is a DistinctFlowImpl built with the
     * default selector and equivalence. Any other flow is wrapped once, so repeated calls never
     * stack wrappers.
     */
    public static final Flow distinctUntilChanged(Flow flow) {
        if (!(flow instanceof StateFlow)) {
            FlowKt__DistinctKt$defaultKeySelector$1 keySelector = FlowKt__DistinctKt$defaultKeySelector$1.INSTANCE;
            FlowKt__DistinctKt$defaultAreEquivalent$1 areEquivalent = FlowKt__DistinctKt$defaultAreEquivalent$1.INSTANCE;
            if (flow instanceof DistinctFlowImpl) {
                DistinctFlowImpl distinctFlow = (DistinctFlowImpl) flow;
                // Already distinct with the default key selector and equivalence
                if (distinctFlow.keySelector == keySelector && distinctFlow.areEquivalent == areEquivalent) {
                    return flow;
                }
            }
            // The one-argument constructor is used here, so a DistinctFlowImpl with a custom
            // selector or equivalence gets wrapped again instead of returned.
            return new DistinctFlowImpl(flow);
        }
        return flow;
    }

    /**
     * Stores the owner as the view's tag under the registry-owner id, so anything that later reads
     * that tag finds it; passing null clears the tag.
     */
    public static void set(View view, SavedStateRegistryOwner savedStateRegistryOwner) {
        view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner);
    }
}
