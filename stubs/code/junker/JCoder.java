// Stand-in for the string-hiding library's decoder: decodes nothing and holds no decoder. It
// hands back the system property "code.junker.decoded" where this machine sets one (so a run can
// point the hidden config domain at a server here), else its argument unchanged.
package code.junker;

public class JCoder {

    public static String decode(String s) {
        return System.getProperty("code.junker.decoded", s);
    }
}
