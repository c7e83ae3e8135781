// Stand-in for ESSocialSDK's BusProvider (com.elbbbird.android.socialsdk.otto): the one otto Bus its sign-in
// results are posted on.
package com.elbbbird.android.socialsdk.otto;

import com.squareup.otto.Bus;

public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
