package com.dorviza.jobreport.datasource;

import com.dorviza.print.fasttrack.server.entity.Imposition;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.data.JRAbstractBeanDataSource;
import net.sf.jasperreports.engine.design.JRDesignField;

/**
 * One row per element of a job; a field's value is the element's bean property of the field's name.
 */
abstract class ElementDataSource extends JRAbstractBeanDataSource {

	private final List<Object> elements;
	private Iterator<Object> iterator;
	private Object current;

	protected ElementDataSource(Collection elements) {
		super(false);
		this.elements = new ArrayList<Object>(elements);
		moveFirst();
	}

	/** the imposition of one element */
	protected abstract Imposition getImposition(Object element);

	/**
	 * keeps only the elements whose imposition has the given name; null keeps them all
	 */
	public void setImposition(String imposition) {
		if (imposition == null) {
			return;
		}
		elements.removeIf(element -> {
			Imposition elementImposition = getImposition(element);
			return elementImposition == null || !imposition.equals(elementImposition.getImpositionName());
		});
		moveFirst();
	}

	public boolean next() {
		current = iterator.hasNext() ? iterator.next() : null;
		return current != null;
	}

	public Object getFieldValue(JRField field) throws JRException {
		return getFieldValue(current, field);
	}

	public void moveFirst() {
		iterator = elements.iterator();
	}

	/**
	 * a field for each readable String, Number or Date property of the element class
	 */
	static JRField[] getFields(Class<?> elementClass) throws JRException {
		List<JRField> fields = new ArrayList<JRField>();
		try {
			for (PropertyDescriptor property : Introspector.getBeanInfo(elementClass).getPropertyDescriptors()) {
				Class<?> type = property.getPropertyType();
				if (property.getReadMethod() != null && type != null && (type == String.class
						|| Number.class.isAssignableFrom(type) || Date.class.isAssignableFrom(type))) {
					JRDesignField field = new JRDesignField();
					field.setName(property.getName());
					field.setValueClass(type);
					fields.add(field);
				}
			}
		} catch (IntrospectionException e) {
			throw new JRException("Unable to read the properties of " + elementClass.getName(), e);
		}
		return fields.toArray(new JRField[0]);
	}

}
