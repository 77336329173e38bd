package be.galnerio.bluemobileandroid.model.dto;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "authority")
public class Authority extends Model {

    /**
     * User.authorities() finds these rows by this column, so the name must match.
     */
    @Column(name = "user_fk")
    public User user;

    @Column(name = "name")
    public String name;

    public Authority() {

    }

    public Authority(String name, User user) {
        this.name = name;
        this.user = user;
    }

}
