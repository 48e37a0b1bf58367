// Stand-in for protobuf-lite's encoded-size helper (inside AndroidX DataStore) that
// FragmentUtils.sumProtobufSize4 (unreached) calls: called member only, answering 0.
package protobuf;

public final class l_2 {
    public static int M(int tag) {
        return 0;
    }
}
