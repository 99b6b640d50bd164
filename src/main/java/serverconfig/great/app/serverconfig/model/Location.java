package serverconfig.great.app.serverconfig.model;

/**
 * One country code an offer (by its url) is meant for.
 */
public class Location {
    public Long id;
    public String url;
    public String code;

    public Location() {
    }

    public Location(Long id, String url, String code) {
        this.id = id;
        this.url = url;
        this.code = code;
    }
}
