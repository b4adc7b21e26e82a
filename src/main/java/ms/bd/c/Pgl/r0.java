package ms.bd.c.Pgl;

public class r0 {

    /**
     * Gets the signature that the remote service answered.
     */
    public interface pblb {
        void a(String signature);
    }
}
