/*
 * Stores the signed-in user and its granted authorities with ActiveAndroid: one user row, plus one
 * Authority row for each true entry in the user's authority map. Reading takes the first user row
 * and rebuilds the map with each stored authority set to true. Authorities that were false when
 * saved therefore come back as absent keys. Delete removes authority rows before each user row.
 */
package be.galnerio.bluemobileandroid.core.dao;

import be.galnerio.bluemobileandroid.model.User;
import be.galnerio.bluemobileandroid.model.dto.Authority;

import com.activeandroid.query.Select;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserDao {
    Logger log = LoggerFactory.getLogger("UserDao");

    /**
     * Inserts without removing earlier users. Calling delete first keeps a single row, which is
     * what get expects; get logs an error when there is more than one.
     */
    public void save(User model) {
        log.debug("save model: {}", model);

        be.galnerio.bluemobileandroid.model.dto.User dto = new be.galnerio.bluemobileandroid.model.dto.User(
                model.getClientId(),
                model.getCardNumber(),
                model.getCompanyName(),
                model.getCardHolderName(),
                model.getPinFailNumber(),
                model.getStoreId(),
                model.getCatalogId(),
                model.isDiy());
        dto.save();

        for (String authorityName : model.getAuthorities().keySet()) {
            // Only granted authorities are written. A map {A=true, B=false} yields one Authority
            // row, A.
            if (model.getAuthorities().get(authorityName)) {
                Authority authorityDto = new Authority(authorityName, dto);
                authorityDto.save();
            }
        }
    }

    public User get() {
        List<be.galnerio.bluemobileandroid.model.dto.User> usersDto = new Select().from(be.galnerio.bluemobileandroid.model.dto.User.class).execute();
        User result;
        // No stored user gives null.
        if (usersDto.size() == 0) {
            result = null;
        } else {
            if (usersDto.size() > 1) {
                log.error("two many users");
            }
            be.galnerio.bluemobileandroid.model.dto.User userDto = usersDto.get(0);
            // Starts with an empty map that the loop below fills with true values only.
            result = new User(userDto.clientId, userDto.cardId, userDto.companyName, userDto.cardHolderName, userDto.pinFailNumber, userDto.storeId, userDto.catalogId, userDto.diy, new HashMap<String, Boolean>());
            for (Authority authority : userDto.authorities()) {
                result.getAuthorities().put(authority.name, true);
            }
        }
        return result;
    }

    public void delete() {
        List<be.galnerio.bluemobileandroid.model.dto.User> usersDto = new Select().from(be.galnerio.bluemobileandroid.model.dto.User.class).execute();
        for (be.galnerio.bluemobileandroid.model.dto.User userDto : usersDto) {
            delete(userDto);
        }
    }

    /**
     * Authority rows are removed before the user row they reference.
     */
    private void delete(be.galnerio.bluemobileandroid.model.dto.User dto) {
        for (Authority authorityDto : dto.authorities()) {
            authorityDto.delete();
        }

        dto.delete();
    }
}
