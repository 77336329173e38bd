/*
 * Declares no fields, so this screen keeps no state of its own.
 */
package be.galnerio.bluemobileandroid.screen.auth.customeridandcardnumber;

import be.galnerio.bluemobileandroid.mvp.screen.State;

public class CustomerIdAndCardNumberState
        implements State {
}
