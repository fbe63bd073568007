/*
 * Extends a contact record from the contacts library with state for a list: whether it is
 * selected, whether it starts a group, an invite flag and an int marker. Contacts sort by their
 * full name.
 */
package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3;

import com.tomash.androidcontacts.contactgetter.entity.ContactData;

import java.io.Serializable;

public class ContactEntity extends ContactData implements Comparable<ContactEntity>, Serializable {
    private boolean selected;
    private boolean groupStart;
    private boolean isInvite;
    /**
     * Stored as an int, not a boolean; this class only sets and returns it, with no meaning given
     * to its values.
     */
    private int isIMEPayUser;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(ContactEntity o) {
        // String.compareTo is case-sensitive, so "Zoe" sorts before "adam". A null full name on
        // either side throws NullPointerException.
        return getNameData().getFullName().compareTo(o.getNameData().getFullName());
    }

    public boolean isGroupStart() {
        return groupStart;
    }

    public void setGroupStart(boolean groupStart) {
        this.groupStart = groupStart;
    }

    public boolean isInvite() {
        return isInvite;
    }

    public void setInvite(boolean invite) {
        isInvite = invite;
    }

    public int getIsIMEPayUser() {
        return isIMEPayUser;
    }

    public void setIsIMEPayUser(int isIMEPayUser) {
        this.isIMEPayUser = isIMEPayUser;
    }
}
