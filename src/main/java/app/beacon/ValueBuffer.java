package app.beacon;


import app.events.DispatchAdapter;

import java.util.Arrays;

public final class ValueBuffer {
	public int size;
	public Object storage;

	// kind 1: growable long list, kind 2: fixed object stack, otherwise: ring of three distances
	public ValueBuffer(int kind) 
	{
		// Each kind has its own operations: pushLong and getLong for kind 1, pushObject and pop
		// for kind 2.
		switch (kind) {
		case 1:
			this.storage = new long[32];
			break;
		case 2:
			this.storage = new Object[256];
			break;
		default:
			this.size = 0;
			this.storage = new double[3];
			break;
		}
	}

	/**
	 * Returns null when empty. The freed slot is cleared so the stack no longer holds the object.
	 */
	public Object pop() 
	{
		int top = this.size;
		if (top > 0) 
	    {
			int number = top - 1;
			Object[] array = (Object[]) this.storage;
			
			Object obj = array[number];
			array[number] = null;
			
			int newTop = top - 1;
			this.size = newTop;
			
			return obj;
		}
		return null;
	}

	public void pushLong(long value) 
	{
		int current = this.size;
		long[] values = (long[]) this.storage;
		// A full array doubles its capacity, so 32 grows to 64.
		if (current == values.length) 
		{
			this.storage = Arrays.copyOf(values, current * 2);
		}
		
		long[] valueArray = (long[]) this.storage;
		valueArray[this.size++] = value;
	}

	/**
	 * Throws IndexOutOfBoundsException for any index outside 0..size-1.
	 */
	public long getLong(int index) 
	{
		if (index >= 0) 
		{
			if (index < this.size) 
			{
				long[] arr = (long[]) this.storage;
				return arr[index];
			}
		}
		
		int i = this.size;
		StringBuilder sb = DispatchAdapter.buildLabel(index, "Invalid index ", ", size is ");
		
		sb.append(i);
		StringBuilder result = sb;
		
		String str = result.toString();
		IndexOutOfBoundsException ex = new IndexOutOfBoundsException(str);
		throw ex;
	}

	public void pushObject(Object observation) 
	{
		int size = this.size;
		int max = ((Object[]) this.storage).length;
		
		// Once 256 objects are held, further pushes are dropped silently.
		if (size < max) 
		{
			int position = this.size;
			
			Object[] array = (Object[]) this.storage;
			array[position] = observation;
			
			size = this.size;
			this.size = size + 1;
		}
	}
}
