// Stand-in for Play billing's log entry: why, of which operation, with which response code.
package com.google.android.gms.internal.play_billing;

public final class e3_2 {
    public final int reason, operation, responseCode;

    public e3_2(int reason, int operation, int responseCode) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return "operation " + operation + " reason " + reason + " response " + responseCode;
    }
}
