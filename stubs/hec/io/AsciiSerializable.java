// Stand-in for the outside hec.io library: objects whose fields are read and written by field.
package hec.io;

import java.lang.reflect.Field;

public interface AsciiSerializable {
	Object getFieldObject(Field field);

	boolean setFieldObject(Field field, Object value);
}
