/*
 * Sorts AppProcessInfo items so that processes with the same uid sit next to each other, with the
 * largest memory first inside each uid.
 */
package jalvatix;

import java.util.Comparator;

public class JunkItemComparator implements Comparator {
	// Orders by uid ascending, then by memory descending
	public int compareItems(AppProcessInfo o1, AppProcessInfo o2) {
		if (o1.getUid() == o2.getUid()){
				// Returning 1 when o1 has less memory puts larger memory first.
				if(o1.getMemory() < o2.getMemory()){
					return 1;
				}else if(o1.getMemory() == o2.getMemory()){
					return 0;
				}else{
					return -1;
				}
		}else{
			// Only the sign of the difference matters. Example: uid 10050 against 10100 gives -50,
			// so 10050 sorts first.
			return o1.getUid() - o2.getUid();
		}
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareItems((AppProcessInfo)o1, (AppProcessInfo)o2);
	}
}
