/*
 * ActiveAndroid entity for a card holder: client and card ids, company and holder names, a PIN
 * failure count, store and catalog ids and a diy flag. authorities() runs a query for Authority
 * rows whose user_fk column references this user, so its result reflects the database at call time
 * rather than a kept list. The full constructor fills every column but not the row id, which
 * ActiveAndroid assigns on save.
 */
package be.galnerio.bluemobileandroid.model.dto;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

@Table(name = "user")
public class User extends Model {

    @Column(name = "clientid")
    public String clientId;

    @Column(name = "cardid")
    public String cardId;

    @Column(name = "companyname")
    public String companyName;

    @Column(name = "cardholdername")
    public String cardHolderName;

    @Column(name = "pinfailnumber")
    public int pinFailNumber;

    @Column(name = "storeid")
    public String storeId;

    @Column(name = "catalogid")
    public String catalogId;

    @Column(name = "diy")
    public boolean diy;

    public List<Authority> authorities() {
        return getMany(Authority.class, "user_fk");
    }

    public User() {

    }

    public User(String clientId, String cardId, String companyName, String cardHolderName, int pinFailNumber, String storeId, String catalogId, boolean diy) {
        this.clientId = clientId;
        this.cardId = cardId;
        this.companyName = companyName;
        this.cardHolderName = cardHolderName;
        this.pinFailNumber = pinFailNumber;
        this.storeId = storeId;
        this.catalogId = catalogId;
        this.diy=diy;
    }
}
