/*
 * An empty State for the account screen, with no fields to keep or restore.
 */
package be.galnerio.bluemobileandroid.screen.accountinfo;

import be.galnerio.bluemobileandroid.mvp.screen.State;

public class AccountInfoState implements State {
}
