/*
 * Holds one voucher as a Realm-stored entity that Parceler can also carry in a Parcel: a code,
 * coin amount, use count and limit, expiry and timestamp dates, and created, sync and vip flags.
 * Fields are public and are also reached through getters and setters. A copy constructor builds a
 * new instance from an existing one.
 */
package pt.zaltetro.guessup.entities.voucher;

import io.realm.RealmObject;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Voucher extends RealmObject {

    public int id;
    public String code;
    /**
     * Coins, uses and max_uses are boxed Integers so null can mean no value; the parcel code
     * writes them with a presence flag.
     */
    public Integer coins;
    public Integer uses;
    public Integer max_uses;
    /**
     * Dates may be null; the parcel code writes them as Serializable objects.
     */
    public Date available_until;
    public Date created_at;
    public Date updated_at;
    /**
     * A new voucher starts as not created and already synced; vip starts false by Java default.
     */
    public boolean created = false;
    public boolean sync = true;
    public boolean vip;

    /*
    * Default constructor.
    * */
    public Voucher() {
    }

    /*
    * Getters.
    * */
    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public Integer getCoins() {
        return coins;
    }

    public Integer getUses() {
        return uses;
    }

    public Integer getMax_uses() {
        return max_uses;
    }

    public Date getAvailable_until() {
        return available_until;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public Date getUpdated_at() {
        return updated_at;
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isSync() {
        return sync;
    }

    public boolean isVip() {
        return vip;
    }

    /*
    * Setters.
    * */
    public void setId(int id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public void setUses(Integer uses) {
        this.uses = uses;
    }

    public void setMax_uses(Integer max_uses) {
        this.max_uses = max_uses;
    }

    public void setAvailable_until(Date available_until) {
        this.available_until = available_until;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /*
    * Copy constructor.
    * */
    public Voucher(Voucher voucher) {
        // Each of the eleven fields is taken through the source's getter. Date fields are assigned
        // by reference, so both instances share the same Date objects. A null source throws
        // NullPointerException on the first getter.
        this.id = voucher.getId();
        this.code = voucher.getCode();
        this.coins = voucher.getCoins();
        this.uses = voucher.getUses();
        this.max_uses = voucher.getMax_uses();
        this.available_until = voucher.getAvailable_until();
        this.vip = voucher.isVip();
        this.created_at = voucher.getCreated_at();
        this.updated_at = voucher.getUpdated_at();
        this.created = voucher.isCreated();
        this.sync = voucher.isSync();
    }

}
