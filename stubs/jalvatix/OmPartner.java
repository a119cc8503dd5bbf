// Stands in for the Open Measurement SDK's integration partner (name and version).
package jalvatix;

public class OmPartner {
    final String name;
    final String version;

    private OmPartner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static OmPartner create(String name, String version) {
        return new OmPartner(name, version);
    }
}
