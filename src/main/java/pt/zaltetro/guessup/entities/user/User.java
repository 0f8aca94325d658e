/*
 * Holds one user account's profile, settings and purchase flags as a Realm object that Parceler
 * can also parcel. Every public getter and setter goes through a realmGet$ or realmSet$ method
 * rather than the field, and within the class only those methods touch the fields, so a subclass
 * that overrides them, such as a RealmObjectProxy, sees every read and write. Both constructors
 * inject the proxy context first, then set default flags; the copy constructor then overwrites
 * every field from another User. Nullable Boolean and Integer fields keep null apart from false or
 * zero, and User$$Parcelable encodes exactly that difference.
 */
package pt.zaltetro.guessup.entities.user;

import io.realm.RealmObject;
import io.realm.UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import org.parceler.Parcel;

/**
 * Marks the class for Parceler; User$$Parcelable builds instances through the no-arg constructor
 * and fills them with realmSet$ calls.
 */
@Parcel
public class User extends RealmObject implements UserRealmProxyInterface {

    /**
     * A plain int, so it is 0 until set; nothing here checks that it is unique.
     */
    public int id;
    public String first_name;
    public String last_name;
    public String slug;
    public String email;
    /**
     * Dates are held by reference, so changing a Date obtained from getBirthday alters this User.
     */
    public Date birthday;
    /**
     * Boolean rather than boolean, so null is a third state; unboxing it in a condition such as if
     * (user.isAdsVisible()) throws NullPointerException when it is null.
     */
    public Boolean adsVisible;
    public String photo;
    public String password;
    /**
     * Integer so that null stays apart from 0 coins; getCoins can return null.
     */
    public Integer coins;
    public String password_confirmation;
    public Boolean verified;
    public Boolean is_public;
    public String locale;
    public String timezone;
    public Boolean receive_email;
    public Boolean receive_push;
    /**
     * created_at and updated_at get no value from the no-arg constructor, so they stay null until
     * assigned.
     */
    public Date created_at;
    public Date updated_at;
    /**
     * Primitive boolean flags, unlike the Boolean fields, are never null; the constructors start
     * each at false except sync, which starts at true.
     */
    public boolean created;
    public boolean sync;
    /**
     * loadSaveGame sits among the primitive flags but is a nullable Boolean, written to a parcel
     * with the -1 marker scheme.
     */
    public Boolean loadSaveGame;
    public boolean shareApp;
    public boolean guessupKidsBuy;
    public boolean guessupRate;
    public boolean followApp;
    public boolean followInstagramApp;
    public boolean followZaltetroInstagramApp;
    public boolean followZaltetroFacebookApp;
    public boolean vip;
    public boolean vip_cancel;
    /**
     * vip_expires is a Date reference and may be null; parcelling writes it as a Serializable.
     */
    public Date vip_expires;

    /**
     * Example: new User() gives isSync() true, getVip() false, getCoins() null and getFirst_name()
     * null, since only the primitive flags are given values here.
     */
    public User() {
        // A managed proxy needs its object context before any field is touched
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // Assigning through realmSet$ rather than the fields means a subclass overriding those
        // setters receives these defaults too; all but sync equal Java's default of false.
        realmSet$guessupKidsBuy(false);
        realmSet$guessupRate(false);
        realmSet$shareApp(false);
        realmSet$followApp(false);
        realmSet$followInstagramApp(false);
        realmSet$followZaltetroInstagramApp(false);
        realmSet$followZaltetroFacebookApp(false);
        realmSet$vip_cancel(false);
        realmSet$vip(false);
        realmSet$created(false);
        // Code that builds a User and needs isSync() false must call setSync(false) afterwards.
        realmSet$sync(true);

    }

    /**
     * Copies each field of user through its public getters, so user must be non-null: the first
     * call, user.getId(), would throw NullPointerException. Strings, Dates and wrapper values are
     * the references the getters return, not clones.
     */
    public User(User user){
        // A managed proxy needs its object context before any field is touched
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // These defaults do not survive: every field, the flags included, is copied from user
        // below, so the result matches user field for field.
        realmSet$guessupKidsBuy(false);
        realmSet$guessupRate(false);
        realmSet$shareApp(false);
        realmSet$followApp(false);
        realmSet$followInstagramApp(false);
        realmSet$followZaltetroInstagramApp(false);
        realmSet$followZaltetroFacebookApp(false);
        realmSet$vip_cancel(false);
        realmSet$vip(false);
        realmSet$created(false);
        realmSet$sync(true);

        // Reads go through user's getters and so through its realmGet$ methods, which means a user
        // whose realmGet$ methods are overridden is copied by the values those return.
        realmSet$id(user.getId());
        realmSet$first_name(user.getFirst_name());
        realmSet$last_name(user.getLast_name());
        realmSet$slug(user.getSlug());
        realmSet$email(user.getEmail());
        realmSet$birthday(user.getBirthday());
        // isAdsVisible may return null, which is stored as null rather than unboxed.
        realmSet$adsVisible(user.isAdsVisible());
        realmSet$photo(user.getPhoto());
        realmSet$password(user.getPassword());
        realmSet$coins(user.getCoins());
        realmSet$password_confirmation(user.getPassword_confirmation());
        realmSet$verified(user.getVerified());
        realmSet$is_public(user.getIs_public());
        realmSet$locale(user.getLocale());
        realmSet$timezone(user.getTimezone());
        realmSet$receive_email(user.getReceive_email());
        realmSet$receive_push(user.getReceive_push());
        realmSet$created_at(user.getCreated_at());
        realmSet$updated_at(user.getUpdated_at());
        realmSet$loadSaveGame(user.getLoadSaveGame());
        realmSet$shareApp(user.getShareApp());
        realmSet$guessupKidsBuy(user.getGuessupKidsBuy());
        realmSet$guessupRate(user.getGuessupRate());
        realmSet$followInstagramApp(user.getFollowInstagramApp());
        realmSet$followZaltetroInstagramApp(user.getFollowZaltetroInstagramApp());
        realmSet$followZaltetroFacebookApp(user.getFollowZaltetroFacebookApp());
        realmSet$followApp(user.getFollowApp());
        realmSet$vip(user.getVip());
        realmSet$vip_cancel(user.getVip_cancel());
        realmSet$vip_expires(user.getVip_expires());
        realmSet$sync(user.isSync());
        realmSet$created(user.isCreated());

    }

    /**
     * The public getters and setters hold no logic beyond delegating, apart from getFull_name.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getFirst_name() {
        return realmGet$first_name();
    }

    public void setFirst_name(String first_name) {
        realmSet$first_name(first_name);
    }

    public String getLast_name() {
        return realmGet$last_name();
    }

    public void setLast_name(String last_name) {
        realmSet$last_name(last_name);
    }

    public String getSlug() {
        return realmGet$slug();
    }

    public void setSlug(String slug) {
        realmSet$slug(slug);
    }

    /**
     * Pairs with setAds, the only setter whose name differs from its field; the value may be null.
     */
    public Boolean isAdsVisible() {
        return realmGet$adsVisible();
    }

    public void setAds(Boolean adsVisible) {
        realmSet$adsVisible(adsVisible);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public Date getBirthday() {
        return realmGet$birthday();
    }

    public void setBirthday(Date birthday) {
        realmSet$birthday(birthday);
    }

    /**
     * Returns the Integer as stored, so null comes back as null; arithmetic such as getCoins() + 1
     * would unbox and throw NullPointerException.
     */
    public Integer getCoins() { return realmGet$coins(); }

    /**
     * Stores the Integer reference; passing null clears the coin count to null, not to 0.
     */
    public void setCoins(Integer coins) { realmSet$coins(coins); }

    public String getPhoto() {
        return realmGet$photo();
    }

    public void setPhoto(String photo) {
        realmSet$photo(photo);
    }

    public String getPassword() {
        return realmGet$password();
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public String getPassword_confirmation() {
        return realmGet$password_confirmation();
    }

    public void setPassword_confirmation(String password_confirmation) {
        realmSet$password_confirmation(password_confirmation);
    }

    /**
     * getVerified and getIs_public return nullable Booleans, null until a setter or the copy
     * constructor assigns a value.
     */
    public Boolean getVerified() {
        return realmGet$verified();
    }

    public void setVerified(Boolean verified) {
        realmSet$verified(verified);
    }

    public Boolean getIs_public() {
        return realmGet$is_public();
    }

    public void setIs_public(Boolean is_public) {
        realmSet$is_public(is_public);
    }

    public String getLocale() {
        return realmGet$locale();
    }

    public void setLocale(String locale) {
        realmSet$locale(locale);
    }

    public String getTimezone() {
        return realmGet$timezone();
    }

    public void setTimezone(String timezone) {
        realmSet$timezone(timezone);
    }

    public Boolean getReceive_email() {
        return realmGet$receive_email();
    }

    public void setReceive_email(Boolean receive_email) {
        realmSet$receive_email(receive_email);
    }

    public Boolean getReceive_push() {
        return realmGet$receive_push();
    }

    public void setReceive_push(Boolean receive_push) {
        realmSet$receive_push(receive_push);
    }

    public Date getCreated_at() {
        return realmGet$created_at();
    }

    public void setCreated_at(Date created_at) {
        realmSet$created_at(created_at);
    }

    public Date getUpdated_at() {
        return realmGet$updated_at();
    }

    public void setUpdated_at(Date updated_at) {
        realmSet$updated_at(updated_at);
    }

    /**
     * isCreated and isSync use the is prefix, while the other primitive flags use get, such as
     * getVip and getShareApp.
     */
    public boolean isCreated() {
        return realmGet$created();
    }

    public void setCreated(boolean created) {
        realmSet$created(created);
    }

    public boolean isSync() {
        return realmGet$sync();
    }

    public void setSync(boolean sync) {
        realmSet$sync(sync);
    }

    /**
     * Joins the two names with one space and no null check: first_name "Sam" with a null last_name
     * gives "Sam null", and both null give "null null".
     */
    public String getFull_name(){
        return realmGet$first_name() + " " + realmGet$last_name();
    }

    /**
     * Same null rule as the other Boolean getters; the parcel writes -1 for null here.
     */
    public Boolean getLoadSaveGame() {
        return realmGet$loadSaveGame();
    }

    public void setLoadSaveGame(Boolean loadSaveGame) {
        realmSet$loadSaveGame(loadSaveGame);
    }

    public boolean getShareApp() {
        return realmGet$shareApp();
    }

    public void setShareApp(boolean shareApp) {
        realmSet$shareApp(shareApp);
    }

    public boolean getFollowApp() {
        return realmGet$followApp();
    }

    public void setFollowApp(boolean followApp) {
        realmSet$followApp(followApp);
    }

    public boolean getFollowInstagramApp() {
        return realmGet$followInstagramApp();
    }

    public void setFollowInstagramApp(boolean followInstagramApp) {
        realmSet$followInstagramApp(followInstagramApp);
    }

    public boolean getFollowZaltetroInstagramApp() {
        return realmGet$followZaltetroInstagramApp();
    }

    public void setFollowZaltetroInstagramApp(boolean followZaltetroInstagramApp) {
        realmSet$followZaltetroInstagramApp(followZaltetroInstagramApp);
    }

    public boolean getFollowZaltetroFacebookApp() {
        return realmGet$followZaltetroFacebookApp();
    }

    public void setFollowZaltetroFacebookApp(boolean followZaltetroFacebookApp) {
        realmSet$followZaltetroFacebookApp(followZaltetroFacebookApp);
    }

    /**
     * vip, vip_cancel and vip_expires are three separate fields with no link enforced here:
     * setting vip does not touch vip_expires or vip_cancel.
     */
    public boolean getVip() {
        return realmGet$vip();
    }

    public void setVip(boolean vip) {
        realmSet$vip(vip);
    }

    public Date getVip_expires() {
        return realmGet$vip_expires();
    }

    public void setVip_expires(Date vip_expires) {
        realmSet$vip_expires(vip_expires);
    }

    public boolean getVip_cancel() {
        return realmGet$vip_cancel();
    }

    public void setVip_cancel(boolean vip_cancel) {
        realmSet$vip_cancel(vip_cancel);
    }

    public boolean getGuessupKidsBuy() {
        return realmGet$guessupKidsBuy();
    }

    public void setGuessupKidsBuy(boolean guessupKidsBuy) {
        realmSet$guessupKidsBuy(guessupKidsBuy);
    }

    public boolean getGuessupRate() {
        return realmGet$guessupRate();
    }

    public void setGuessupRate(boolean guessupRate) {
        realmSet$guessupRate(guessupRate);
    }

    /**
     * Each realmGet$ returns its field directly, and within the class these are the only reads of
     * the fields; the public getters all delegate here, and User$$Parcelable reads through these
     * methods when writing a parcel.
     */
    @Override
    public Boolean realmGet$adsVisible() {
        return adsVisible;
    }

    @Override
    public Date realmGet$birthday() {
        return birthday;
    }

    @Override
    public Integer realmGet$coins() {
        return coins;
    }

    @Override
    public boolean realmGet$created() {
        return created;
    }

    @Override
    public Date realmGet$created_at() {
        return created_at;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$first_name() {
        return first_name;
    }

    @Override
    public boolean realmGet$followApp() {
        return followApp;
    }

    @Override
    public boolean realmGet$followZaltetroFacebookApp() {
        return followZaltetroFacebookApp;
    }

    @Override
    public boolean realmGet$followZaltetroInstagramApp() {
        return followZaltetroInstagramApp;
    }

    @Override
    public boolean realmGet$followInstagramApp() {
        return followInstagramApp;
    }

    @Override
    public boolean realmGet$guessupKidsBuy() {
        return guessupKidsBuy;
    }

    @Override
    public boolean realmGet$guessupRate() {
        return guessupRate;
    }

    /**
     * Returns 0 for a User whose id was never set.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public Boolean realmGet$is_public() {
        return is_public;
    }

    @Override
    public String realmGet$last_name() {
        return last_name;
    }

    @Override
    public Boolean realmGet$loadSaveGame() {
        return loadSaveGame;
    }

    @Override
    public String realmGet$locale() {
        return locale;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$password_confirmation() {
        return password_confirmation;
    }

    @Override
    public String realmGet$photo() {
        return photo;
    }

    @Override
    public Boolean realmGet$receive_email() {
        return receive_email;
    }

    @Override
    public Boolean realmGet$receive_push() {
        return receive_push;
    }

    @Override
    public boolean realmGet$shareApp() {
        return shareApp;
    }

    @Override
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public boolean realmGet$sync() {
        return sync;
    }

    @Override
    public String realmGet$timezone() {
        return timezone;
    }

    @Override
    public Date realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public Boolean realmGet$verified() {
        return verified;
    }

    @Override
    public boolean realmGet$vip() {
        return vip;
    }

    @Override
    public boolean realmGet$vip_cancel() {
        return vip_cancel;
    }

    @Override
    public Date realmGet$vip_expires() {
        return vip_expires;
    }

    /**
     * Each realmSet$ assigns its field with no checks, so null is accepted for every object-typed
     * field and no range is enforced.
     */
    @Override
    public void realmSet$adsVisible(Boolean adsVisible) {
        this.adsVisible = adsVisible;
    }

    @Override
    public void realmSet$birthday(Date birthday) {
        this.birthday = birthday;
    }

    /**
     * Accepts any Integer, negative or null included.
     */
    @Override
    public void realmSet$coins(Integer coins) {
        this.coins = coins;
    }

    @Override
    public void realmSet$created(boolean created) {
        this.created = created;
    }

    /**
     * created_at is separate from the created flag; each has its own setter.
     */
    @Override
    public void realmSet$created_at(Date created_at) {
        this.created_at = created_at;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$first_name(String first_name) {
        this.first_name = first_name;
    }

    @Override
    public void realmSet$followApp(boolean followApp) {
        this.followApp = followApp;
    }

    @Override
    public void realmSet$followZaltetroFacebookApp(boolean followZaltetroFacebookApp) {
        this.followZaltetroFacebookApp = followZaltetroFacebookApp;
    }

    @Override
    public void realmSet$followZaltetroInstagramApp(boolean followZaltetroInstagramApp) {
        this.followZaltetroInstagramApp = followZaltetroInstagramApp;
    }

    @Override
    public void realmSet$followInstagramApp(boolean followInstagramApp) {
        this.followInstagramApp = followInstagramApp;
    }

    @Override
    public void realmSet$guessupKidsBuy(boolean guessupKidsBuy) {
        this.guessupKidsBuy = guessupKidsBuy;
    }

    @Override
    public void realmSet$guessupRate(boolean guessupRate) {
        this.guessupRate = guessupRate;
    }

    /**
     * Overwrites the id as given; setId and the copy constructor both land here.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$is_public(Boolean is_public) {
        this.is_public = is_public;
    }

    @Override
    public void realmSet$last_name(String last_name) {
        this.last_name = last_name;
    }

    @Override
    public void realmSet$loadSaveGame(Boolean loadSaveGame) {
        this.loadSaveGame = loadSaveGame;
    }

    @Override
    public void realmSet$locale(String locale) {
        this.locale = locale;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$password_confirmation(String password_confirmation) {
        this.password_confirmation = password_confirmation;
    }

    @Override
    public void realmSet$photo(String photo) {
        this.photo = photo;
    }

    @Override
    public void realmSet$receive_email(Boolean receive_email) {
        this.receive_email = receive_email;
    }

    @Override
    public void realmSet$receive_push(Boolean receive_push) {
        this.receive_push = receive_push;
    }

    @Override
    public void realmSet$shareApp(boolean shareApp) {
        this.shareApp = shareApp;
    }

    @Override
    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    /**
     * setSync, both constructors and User$$Parcelable.read all write sync through this method.
     */
    @Override
    public void realmSet$sync(boolean sync) {
        this.sync = sync;
    }

    @Override
    public void realmSet$timezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public void realmSet$verified(Boolean verified) {
        this.verified = verified;
    }

    @Override
    public void realmSet$vip(boolean vip) {
        this.vip = vip;
    }

    @Override
    public void realmSet$vip_cancel(boolean vip_cancel) {
        this.vip_cancel = vip_cancel;
    }

    /**
     * Stores the Date reference itself, so a later change to that Date object shows through
     * getVip_expires.
     */
    @Override
    public void realmSet$vip_expires(Date vip_expires) {
        this.vip_expires = vip_expires;
    }
}
