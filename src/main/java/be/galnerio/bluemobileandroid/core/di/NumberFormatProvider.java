/*
 * Supplies a currency formatter for the default locale; the binding is unscoped, so each injection
 * gets a new formatter.
 */
package be.galnerio.bluemobileandroid.core.di;

import java.text.NumberFormat;

import javax.inject.Provider;

public class NumberFormatProvider implements Provider<NumberFormat> {

    @Override
    public NumberFormat get() {
        return NumberFormat.getCurrencyInstance();
    }
}
