package be.galnerio.bluemobileandroid.helper;

import com.google.inject.Inject;

import java.math.RoundingMode;
import java.text.NumberFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A helper class for formatting images, numbers and names
 */
public class FormatHelper {

    @Inject NumberFormat numberFormat;
    Logger log = LoggerFactory.getLogger("FormatHelper");

    /**
     * Helper method to clear the image url of all characters that are in the front of the url.
     */
    public String clearImageUrl(String url) {
        return url.substring(Math.max(0, url.indexOf("https://")));
    }

    /**
     * Helper method with which the strings in camel case can be displayed with spaces.
     */
    public String splitCamelCase(String s) {
        // Puts a space at three kinds of boundary: before the last capital of a run that starts a
        // lowercase word, before a capital that follows a non-capital, and between a letter and a
        // non-letter. For example, "HTTPServerActivity" becomes "HTTP Server Activity".
        return s.replaceAll(
                String.format("%s|%s|%s",
                        "(?<=[A-Z])(?=[A-Z][a-z])",
                        "(?<=[^A-Z])(?=[A-Z])",
                        "(?<=[A-Za-z])(?=[^A-Za-z])"
                ),
                " "
        );
    }

    /**
     * Helper method which removes " Activity" from strings
     */
    public String removeActivityString(String s) {
        // replaceAll reads its first argument as a regex, and this pattern has no special
        // characters. Every occurrence is removed, not only a trailing one.
        return s.replaceAll(" Activity", "");
    }

    /**
     * Helper method which removes " Presenter" from strings
     */
    public String removePresenterString(String s) {
        return s.replaceAll(" Presenter", "");
    }

    /**
     * Rounds to two decimals before formatting, so "3.14159" becomes 3.14. Null input throws
     * NullPointerException, and non-numeric input throws NumberFormatException.
     */
    public String formatPrice(String inputPrice) {
        //First round the number to two decimals
        double roundedNumber = Math.round(Double.parseDouble(inputPrice)*100) / 100.0;

        //Set the rounding mode to unnecessary as we don't want to round anything anymore
        numberFormat.setRoundingMode(RoundingMode.UNNECESSARY);
        log.debug("price to round: {}", roundedNumber);
        String formattedNumber = null;

        // With UNNECESSARY, format throws ArithmeticException if the formatter's fraction digits
        // cannot show the value exactly, so the call is retried with HALF_UP. The shared instance
        // keeps HALF_UP until the next call resets it.
        try{
            formattedNumber = numberFormat.format(roundedNumber);
        }catch (ArithmeticException e){
            //If an arithmetic error occurs, set the rounding mode to half up and reformat the number
            numberFormat.setRoundingMode(RoundingMode.HALF_UP);
            formattedNumber = numberFormat.format(roundedNumber);
        }

        int lastWordPosition = formattedNumber.lastIndexOf("\u00A0");
        String truncatedString = formattedNumber;
        String lastWord = "";
        //Check if we can find an unbreakable space
        if(lastWordPosition != -1){
            //Shift the currency abbreviation to the front:
            //fetch it, trim it and remove the first nbsp char from it
            lastWord = formattedNumber.substring(lastWordPosition).trim().replaceFirst("\u00A0", "");
            truncatedString = formattedNumber.substring(0, lastWordPosition)
                    .replace(" ", ".")
                    .replace("\u00A0",".");
        }

        //Add the unbreakable space again in between the fixed Last word and the remaining string

        return ((lastWord.isEmpty() ? "" : lastWord+"\u00A0")+truncatedString)
                //replace the ¤ by the euro sign
                .replace("\u00A4", "\u20AC ")
                .trim();
    }
}
