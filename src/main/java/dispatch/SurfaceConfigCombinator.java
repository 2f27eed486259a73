/*
 * Collects DialogHost entries in a list and provides a helper that enumerates ordered selections
 * of distinct indices.
 */
package dispatch;

import java.util.ArrayList;

public final class SurfaceConfigCombinator {
    public final ArrayList surfaceConfigs = new ArrayList();

    /**
     * Fills iArr from position i2 onward with distinct values in 0..i-1 that are not used earlier.
     * A clone is added for each full array because iArr is reused. Example: i 3, length 2, i2 0
     * gives [0,1],[0,2],[1,0],[1,2],[2,0],[2,1]. When i is less than the length, nothing is added.
     */
    public static void generatePermutations(ArrayList arrayList, int i, int[] iArr, int i2) {
        if (i2 >= iArr.length) {
            arrayList.add((int[]) iArr.clone());
            return;
        }
        for (int i3 = 0; i3 < i; i3++) {
            int i4 = 0;
            boolean z = false;
            while (i4 < i2) {
                if (i3 == iArr[i4]) {
                    // Setting i4 to i2 ends the scan as soon as i3 is found among the chosen
                    // values.
                    i4 = i2;
                    z = true;
                } else {
                    i4++;
                }
            }
            if (z) {
                continue;
            } else {
                iArr[i2] = i3;
                generatePermutations(arrayList, i, iArr, i2 + 1);
            }
        }
    }

    public final void addSurfaceConfig(DialogHost surfaceConfig) {
        this.surfaceConfigs.add(surfaceConfig);
    }
}
