// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.db.model.user;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.db.model.user.event.WebUserEvent;
import java.sql.Connection;
import java.util.ServiceLoader;

public class WebUsers extends INBaseRecord {
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_WebUsers = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String user = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String user_name = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String user_surname = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String user_email = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String user_phone_number = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String user_profile = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String user_groups = "";

    public String getId_WebUsers() {
        return id_WebUsers;
    }

    public void setId_WebUsers(String id_WebUsers) {
        this.id_WebUsers = id_WebUsers;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_surname() {
        return user_surname;
    }

    public void setUser_surname(String user_surname) {
        this.user_surname = user_surname;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_phone_number() {
        return user_phone_number;
    }

    public void setUser_phone_number(String user_phone_number) {
        this.user_phone_number = user_phone_number;
    }

    public String getUser_profile() {
        return user_profile;
    }

    public void setUser_profile(String user_profile) {
        this.user_profile = user_profile;
    }

    public String getUser_groups() {
        return user_groups;
    }

    public void setUser_groups(String user_groups) {
        this.user_groups = user_groups;
    }

    /** In a group: the admins profile, or the group named in user_groups (colon separated). */
    public boolean _isInGroup(String group, Connection cnn) {
        return "admins".equalsIgnoreCase(user_profile) || (":" + user_groups + ":").contains(":" + group + ":");
    }

    @Override
    public void afterRecordInsert() {
        ServiceLoader.load(WebUserEvent.class).forEach(e -> e.AfterUserInsert(this, getWeb_Session()));
    }

    @Override
    public void afterRecordUpdate() {
        ServiceLoader.load(WebUserEvent.class).forEach(e -> e.AfterUserUpdate(this, getWeb_Session()));
    }
}
