// A stand-in for the provider's icon data (a plain 32x32 PNG): see README, Stand-ins.
package b.b.a.h.b;

public class b_2 {
    // the provider icon as Base64 PNG data
    public static String bt() {
        return "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAMAAABEpIrGAAAAA1BMVEUeiOWS+LcUAAAAEklEQVQ4y2NgGAWjYBSMAuwAAAQgAAFWu83mAAAAAElFTkSuQmCC";
    }
}
