/*
 * A serializable account record with one field per profile entry, mostly as getter and setter
 * pairs. Gender has only a setter and level only a getter, so code here reads gender only through
 * the field and sets level only through the field.
 */
package com.calnoto.writing.model;

import java.io.Serializable;

/**
 * An account: what registration sends and the profile shows. Age and level are text.
 */
public class User implements Serializable {
    public String account;
    public String password;
    public String email;
    /**
     * An int code with a setter but no getter.
     */
    public int gender;
    public String phone;
    /**
     * Stored as a string, so no numeric range is enforced.
     */
    public String age;
    public String country;
    public String city;
    /**
     * No setter exists, so no method here ever assigns it.
     */
    public String level;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLevel() {
        return level;
    }
}
