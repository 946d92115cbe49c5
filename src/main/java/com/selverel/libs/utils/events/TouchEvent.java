/*
 * Keeps a table of up to 16 pointer slots, matched to Android pointers by id, and updates it
 * either from a raw MotionEvent or by copying another TouchEvent. onTouchEvent(MotionEvent) clears
 * the table on ACTION_DOWN and may reset it when pointer counts disagree; update() then drops
 * pointers lifted earlier and applies the new action. onTouchEvent(TouchEvent) instead copies an
 * upstream table, reading each point through that table's matrix. getPoint, getX and getY map the
 * stored point through matrix, while getOriginalX and getOriginalY return raw values. After a
 * cancel no updates happen until the next ACTION_DOWN or, when resetable, a reset.
 */
package com.selverel.libs.utils.events;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.selverel.math.Vector2D;

public class TouchEvent {
	
	/**
	 * One slot. id is -1 while the slot is free. state holds a MotionEvent action: update sets
	 * ACTION_POINTER_DOWN, ACTION_MOVE or ACTION_POINTER_UP. moved turns true once a move is seen
	 * for the id.
	 */
	public static class Pointer {
		Vector2D point = new Vector2D();// current point position
		Vector2D originalPoint = new Vector2D();// original point position
		int state;
		int id;
		boolean moved = false;

		public Pointer() {
			reset();
		}

		/**
		 * Copies position, original position, id and state; moved is left as it was in this slot.
		 */
		public void set(Pointer p) {
			point.set(p.point);
			originalPoint.set(p.originalPoint);
			id = p.id;
			state = p.state;
		}

		/**
		 * Freeing only clears id and moved; the old point and state stay until the slot is reused.
		 */
		public void reset() {
			id = -1;/* invalid */
			moved = false;
		}
	}

	/**
	 * Slots 0 to pointerCount-1 are in use; a lifted pointer keeps its slot, in state
	 * ACTION_POINTER_UP, until a later event that is not ACTION_POINTER_UP removes it.
	 */
	Pointer pointers[] = new Pointer[16];
	int pointerCount = 0;
	int lastAction = 0;
	/**
	 * Slot index of the pointer the last action was about, or -1 after cancel.
	 */
	int lastPointerIndex = -1;
	
	boolean canceled = false;
	
	boolean resetable = false;
	/**
	 * One-shot flag raised by reset() and cleared when hasReset() reads it, so each reset is seen
	 * a single time.
	 */
	boolean mHasReset = false;

	public void setResetable(boolean resetable) {
		this.resetable = resetable;
	}

	public boolean hasReset() {

		if( mHasReset ) {
			mHasReset = false;
			return true;
		}

		return false;
	}

	/**
	 * Scale and transform inherited from an upstream TouchEvent; the MotionEvent path sets them
	 * back to 1 and identity, since raw input has no parent.
	 */
	double parentScale = 1.0;
	Matrix parentMatrix = new Matrix();

	public void setMatrix(Matrix m) {
		matrix.set(m);
	}

	public TouchEvent() {
		for (int i = 0; i < pointers.length; i++) {
			pointers[i] = new Pointer();
		}
	}

	/**
	 * Copies only the used slots, the count, last action and index, and matrix; canceled,
	 * resetable and the parent transform keep their defaults in the new object.
	 */
	public TouchEvent getCopy() {
		TouchEvent e = new TouchEvent();
		for (int i = 0; i < pointerCount; i++) {
			e.pointers[i].set(pointers[i]);
		}
		e.pointerCount = pointerCount;
		e.lastAction = lastAction;
		e.lastPointerIndex = lastPointerIndex;
		e.matrix.set(matrix);
		return e;
	}

	/**
	 * Slots past e.pointerCount keep their old contents but fall outside the new count.
	 */
	public void set(TouchEvent e) {
		for (int i = 0; i < e.pointerCount; i++) {
			pointers[i].set(e.pointers[i]);
		}
		pointerCount = e.pointerCount;
		lastAction = e.lastAction;
		lastPointerIndex = e.lastPointerIndex;
		matrix.set(e.matrix);
	}

	void setPointerCount(int count) {

		if (pointerCount != count) {
			pointerCount = count;
		}
	}

	public int getPointerCount() {
		return pointerCount;
	}

	/**
	 * Frees all 16 slots, not only the used ones, and records ACTION_CANCEL as the last action.
	 */
	public void cancel() {

		canceled = true;

		for (Pointer pointer : pointers)
			pointer.reset();

		pointerCount = 0;
		lastAction = MotionEvent.ACTION_CANCEL;
		lastPointerIndex = -1;
	}

	/**
	 * Like cancel, but it leaves the event usable: canceled is cleared and the one-shot reset flag
	 * is raised.
	 */
	public void reset() {
		cancel();
		canceled = false;
		mHasReset = true;
	}

	public boolean getCanceled() {
		return canceled;
	}

	/**
	 * Returns the first free slot. If that slot is just past the used range, the range grows to
	 * include it: with pointerCount 2 and slot 2 free it returns 2 and pointerCount becomes 3.
	 * Returns -1 when all 16 slots hold ids.
	 */
	int getEmptyIndex() {
		for (int i = 0; i < pointers.length; i++) {
			if (pointers[i].id < 0) {
				if (i == pointerCount)
					pointerCount++;
				return i;
			}
		}
		return -1;
	}

	/**
	 * Writes the pointer's current raw position into both point and originalPoint. An id with no
	 * slot is ignored unless resetable, in which case a slot is claimed; this is how the table is
	 * rebuilt after reset().
	 */
	void updateMove(MotionEvent e, int index) {
		int id = e.getPointerId(index);
		int foundIndex = getIndex(id);

		if (foundIndex < 0) {
			if (resetable == false)
				return;

			foundIndex = getEmptyIndex();
			pointers[foundIndex].reset();
			pointers[foundIndex].id = id;
		}
		pointers[foundIndex].point.set(e.getX(index), e.getY(index));
		pointers[foundIndex].originalPoint.set(e.getX(index), e.getY(index));
		pointers[foundIndex].moved = true;
		pointers[foundIndex].state = MotionEvent.ACTION_MOVE;
	}

	public float getTouchesScale() {
		return getMatrixScale(matrix);
	}

	/**
	 * Scratch values shared by all instances for getMatrixScale and mapPoint.
	 */
	static Vector2D touch1Scale = new Vector2D();
	static Vector2D touch2Scale = new Vector2D();
	static float pointMap[] = new float[2];

	public static void mapPoint(Matrix matrix, Vector2D v) {
		pointMap[0] = v.x;
		pointMap[1] = v.y;
		matrix.mapPoints(pointMap);
		v.x = pointMap[0];
		v.y = pointMap[1];
	}

	/**
	 * Maps (0,0) and (1,0) and returns their distance, which is the length of the mapped unit x
	 * vector. Example: scaling by 3 and rotating 90 degrees sends (1,0) to (0,3), so the result is
	 * 3.
	 */
	public static float getMatrixScale(final Matrix matrix) {
		touch1Scale.set(0, 0);
		touch2Scale.set(1, 0);
		mapPoint(matrix, touch1Scale);
		mapPoint(matrix, touch2Scale);
		touch1Scale.sub(touch2Scale);
		return touch1Scale.length();
	}

	/**
	 * Shifts the slots above index down by one so the used range stays contiguous, then frees the
	 * old last slot. Example: ids [4,7,9] with remove(1) give [4,9] and pointerCount 2.
	 */
	void remove(int index) {
		for (int i = index, count = pointerCount - 1; i < count; i++) {
			pointers[i].set(pointers[i + 1]);
		}
		pointers[pointerCount - 1].reset();
		pointerCount--;
	}

	void update(MotionEvent e) {

		int index = -1;
		int id = -1;

		if (e.getActionMasked() != MotionEvent.ACTION_UP) {
			for (int i = 0; i < pointerCount; i++) {
				if (pointers[i].state == MotionEvent.ACTION_UP) {
					remove(i);
					i--;
				}
			}
		}

		// Pointers marked up on an earlier event are removed here. A further ACTION_POINTER_UP
		// keeps them, so several lifted slots can pile up until some other action arrives.
		if (e.getActionMasked() != MotionEvent.ACTION_POINTER_UP) {
			for (int i = 0; i < pointerCount; i++) {
				if (pointers[i].state == MotionEvent.ACTION_POINTER_UP) {
					remove(i);
					i--;
				}
			}
		}

		// Turns the action's MotionEvent index into a pointer id and then into this table's slot
		// index; the two indexings differ once pointers have been lifted or removed.
		index = e.getActionIndex();
		id = e.getPointerId(index);
		index = getIndex(id);

		if (e.getActionMasked() == MotionEvent.ACTION_POINTER_UP
				|| e.getActionMasked() == MotionEvent.ACTION_UP) {

			// Stores the final position first, then overwrites updateMove's ACTION_MOVE state.
			// Both ACTION_UP and ACTION_POINTER_UP end as ACTION_POINTER_UP.
			if (index >= 0) {
				updateMove(e, e.getActionIndex());
				pointers[index].state = MotionEvent.ACTION_POINTER_UP;
			}

		}
		else if (e.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN
				|| e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// A down for an id that is already in the table reuses its slot.
			if (index < 0) {
				index = getEmptyIndex();
			}

			pointers[index].reset();
			pointers[index].state = MotionEvent.ACTION_POINTER_DOWN;
			pointers[index].id = id;

			draw[0] = e.getX(e.getActionIndex());
			draw[1] = e.getY(e.getActionIndex());
			pointers[index].point.set(draw[0], draw[1]);
			pointers[index].originalPoint.set(e.getX(e.getActionIndex()),
					e.getY(e.getActionIndex()));

		}
		else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Every pointer in the MotionEvent is refreshed, not only the action pointer.
			for (int i = 0, pCount = e.getPointerCount(); i < pCount; i++) {
				updateMove(e, i);
			}

		}

	}
	
	public void onTouchEvent( MotionEvent e ) {
		
		parentScale = 1.0;
		parentMatrix.reset();

		// A new gesture starts from an empty table; canceled is cleared so that the down itself is
		// processed.
		if( e.getActionMasked() == MotionEvent.ACTION_DOWN ) {
			cancel();
			canceled = false;
		}
		

		if( canceled && resetable )
			reset();

		// A lifted pointer still holds its slot, so only the active ones are compared.
		if( e.getPointerCount() != getActivePointerCount() ) {
				
			// By operator precedence this reads ((count+1 == eCount && DOWN) || POINTER_DOWN) ? 0
			// : 1, so added is 0 when a down explains the gap; removed is built the same way for
			// ups. Example: two active slots and an ACTION_MOVE with three pointers give 1 and 1.
			int added = (getPointerCount()+1) == e.getPointerCount() && e.getActionMasked() == MotionEvent.ACTION_DOWN ||
					e.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN ?0:1;

			int removed = (getPointerCount()-1) == e.getPointerCount() && e.getActionMasked() == MotionEvent.ACTION_UP ||
					e.getActionMasked() == MotionEvent.ACTION_POINTER_UP ?0:1;
			

			// the pointer count changed without a matching down/up action
			if( resetable && ( added & removed ) == 1 ) {
				reset();
			}		
		}
		
		
		if( e.getActionMasked() == MotionEvent.ACTION_CANCEL ) {
			cancel();
		}


		if( canceled == false ) {

			update( e );

			lastAction = e.getActionMasked();
			// Read after update, so it names the slot the action pointer holds now; a lifted
			// pointer still has its slot during this event.
			lastPointerIndex = getIndex( e.getPointerId( e.getActionIndex() ) );

		}
		
	}

	/**
	 * Applied to stored points whenever they are read back through getPoint, getX, getY and the
	 * displacement methods.
	 */
	Matrix matrix = new Matrix();

	static float[] draw = new float[2];

	/**
	 * Each point is read through the upstream's getPoint, so the upstream matrix is built into the
	 * stored point, and the upstream's total matrix becomes parentMatrix. lastPointerIndex can be
	 * copied as is because slots are copied in the same order.
	 */
	public void onTouchEvent(TouchEvent e) {

		parentScale = e.getTotalScale();
		e.getTotalMatrix(parentMatrix);
		
		if( e.lastAction == MotionEvent.ACTION_DOWN ) {
			cancel();
			canceled = false;
		}
		
		if( canceled && resetable )
			reset();
		

		// Unlike the MotionEvent path, any difference in slot counts causes a reset when
		// resetable, even one caused by a down or an up.
		if( e.getPointerCount() != getPointerCount() && resetable )
			reset();
		
		if( e.getLastAction() == MotionEvent.ACTION_CANCEL ) {
			cancel();
		}

		
		if( canceled == false ) {

			lastAction = e.lastAction;
			lastPointerIndex = e.lastPointerIndex;
			pointerCount = e.pointerCount;
			
			for( int i = 0, count = pointerCount ; i < count; i++ ) {
				e.getPoint( i, pointers[i].point );
				pointers[i].originalPoint.set( e.pointers[i].originalPoint );
				pointers[i].state = e.pointers[i].state;
				pointers[i].moved = e.pointers[i].moved;
				pointers[i].id = e.pointers[i].id;
			}

		}

	}
	
	public boolean hasMovedId(int id) {
		int index = getIndex(id);
		if (index < 0)
			return false;
		else
			return pointers[index].moved;
	}

	public boolean isActiveId(int id) {
		int index = getIndex(id);
		if (index < 0)
			return false;
		else if (pointers[index].state == MotionEvent.ACTION_POINTER_UP)
			return false;
		else
			return true;
	}

	/**
	 * Checks only for a negative index and the lifted state; a free slot still holds its last
	 * state.
	 */
	public boolean isActive(int index) {
		if (index < 0)
			return false;
		else if (pointers[index].state == MotionEvent.ACTION_POINTER_UP)
			return false;
		else
			return true;
	}

	public int getActivePointerCount() {
		int c = 0;
		for (int i = 0; i < pointerCount; i++) {
			if (isActive(i))
				c++;
		}
		return c;
	}

	/**
	 * Linear search over the used slots; -1 if the id is absent.
	 */
	public int getIndex(int id) {
		for (int i = 0; i < pointerCount; i++) {
			if (pointers[i].id == id)
				return i;
		}
		return -1;
	}

	public int getLastAction() {
		return lastAction;
	}

	public int getLastPointerIndex() {
		return lastPointerIndex;
	}

	/**
	 * Needs lastPointerIndex to be a slot index; after cancel it is -1, and the array access
	 * throws.
	 */
	public int getLastPointerId() {
		return getPointerId(lastPointerIndex);
	}

	public int getPointerId(int index) {
		return pointers[index].id;
	}
	
	/**
	 * Shared scratch for the mapped-point getters; each call overwrites it.
	 */
	float[] getPointBuffer = new float[2];
	public void getPoint(int index, Vector2D vec) {
		
		getPointBuffer[0] = pointers[index].point.x;
		getPointBuffer[1] = pointers[index].point.y;
		matrix.mapPoints( getPointBuffer );
		vec.x = getPointBuffer[0];
		vec.y = getPointBuffer[1];

	}
	
	public float getX( int index ) {
		
		getPointBuffer[0] = pointers[index].point.x;
		getPointBuffer[1] = pointers[index].point.y;
		matrix.mapPoints( getPointBuffer );
		return getPointBuffer[0];
	}

	public float getY( int index ) {
		
		getPointBuffer[0] = pointers[index].point.x;
		getPointBuffer[1] = pointers[index].point.y;
		matrix.mapPoints( getPointBuffer );
		return getPointBuffer[1];
	}
	
	public float getOriginalX(int index) {
		return pointers[index].originalPoint.x;
	}

	public float getOriginalY(int index) {
		return pointers[index].originalPoint.y;
	}

	/**
	 * Subtracts this slot's mapped point from toVec in place, so toVec must already hold the other
	 * position.
	 */
	public void getDisplacementTo(int index, Vector2D toVec) {

		getPointBuffer[0] = pointers[index].point.x;
		getPointBuffer[1] = pointers[index].point.y;
		matrix.mapPoints( getPointBuffer );
		toVec.x -= getPointBuffer[0];
		toVec.y -= getPointBuffer[1];

	}

	/**
	 * Leaves res = other event's mapped point minus this event's mapped point; for example, other
	 * at (5,5) and this at (2,1) give (3,4).
	 */
	public void getDisplacementTo(Vector2D res, int index, int otherIndex,
			TouchEvent otherEvent) {
		
		otherEvent.getPoint( otherIndex, res );
		getDisplacementTo(index,res);

	}

	/**
	 * Label for an action code. Actions not listed here, such as ACTION_CANCEL, come back as
	 * action?= followed by the number.
	 */
	public static String getActionName(int action) {

		String mouseMsg = null;

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mouseMsg = "ACTION_DOWN";
			break;
		case MotionEvent.ACTION_MOVE:
			mouseMsg = "ACTION_MOVE";
			break;
		case MotionEvent.ACTION_UP:
			mouseMsg = "ACTION_UP";
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mouseMsg = "ACTION_POINTER_DOWN";
			break;
		case MotionEvent.ACTION_POINTER_UP:
			mouseMsg = "ACTION_POINTER_UP";
			break;
		default:
			mouseMsg = "action?=" + action;
		}
		return (mouseMsg);
	}

	/**
	 * Product of this matrix's x-axis scale and the scale inherited from upstream.
	 */
	public double getTotalScale() {
		return getMatrixScale(matrix) * parentScale;
	}

	/**
	 * With postConcat, parentMatrix is applied to a point before this matrix, as in getPoint.
	 */
	public void getTotalMatrix(Matrix m) {
		m.set(parentMatrix);
		m.postConcat(this.matrix);
	}

	
	
}
