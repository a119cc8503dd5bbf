/*
 * Plain record for one song: title, album, artist, a URL, duration and size.
 */
package jalvatix;

public class Music {
    public Music() {
    }

    /**
     * The album_url argument is stored in the url field, and id stays at 0.
     */
    public Music(String title, String album, String artist, String album_url, int duration, long size) {
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.url = album_url;
        this.duration = duration;
        this.size = size;
    }

    private int id;
    private String title;
    private String album;
    private String artist;
    private String url;
    private int duration;
    private long size;

    public String toString() {
        return "Music{id=" + this.id + ", title='" + this.title + '\'' + ", album='" + this.album + '\'' + ", artist='" + this.artist + '\'' + ", url='" + this.url + '\'' + ", duration=" + this.duration + ", size=" + this.size + '}';
    }
}
