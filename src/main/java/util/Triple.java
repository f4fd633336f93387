package util;

/**
 * Three values kept together. The Gen Mondrian picker uses it as (texture path, cell program,
 * effect): the picked and cropped image is loaded into that cell on the GL thread.
 */
public final class Triple {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
