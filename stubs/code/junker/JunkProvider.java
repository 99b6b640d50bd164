// Stand-in for the string-hiding library's junk-code provider: does nothing.
package code.junker;

public class JunkProvider {

    public static void f() {
    }
}
