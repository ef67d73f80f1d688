/*
 * Checks that AddressVerificationViewFinder maps each index from 0 to 9 to one view of the
 * address-verification layout, in the order of the ids array. It also checks that index -1 gives
 * the error text view. assertSame against findViewById proves the very same view object is
 * returned.
 */
package co.paystack.android.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import co.paystack.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressVerificationViewFinderTest {

    @Test
    public void findsEachViewByIndexAndTheErrorTextOtherwise() {
        // Not created: its onCreate loads the states from Paystack's server.
        AddressVerificationActivity activity = Robolectric.buildActivity(AddressVerificationActivity.class).get();
        // The layout is set by hand: the activity was never created, so it has no content view
        // yet.
        activity.setContentView(R.layout.co_paystack_android____activity_avs);
        int[] ids = {R.id.avsForm, R.id.btnConfirm, R.id.btnRetry, R.id.errorContainer, R.id.etCity, R.id.etState,
                R.id.etStreet, R.id.etZipCode, R.id.pbLoadingStates, R.id.tvError};
        for (byte index = 0; index < ids.length; index++) {
            Object view = new AddressVerificationViewFinder(activity, index).invoke();
            assertNotNull(view);
            assertSame(activity.findViewById(ids[index]), view);
        }
        // Index -1 lies outside the ten mapped indexes and still yields tvError.
        assertSame(activity.findViewById(R.id.tvError), new AddressVerificationViewFinder(activity, (byte) -1).invoke());
    }
}
