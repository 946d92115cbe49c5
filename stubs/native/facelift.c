/*
 * Stand-in for the native face-lift library (libfacelift.so) behind the native methods of
 * com.selverel.facelift.base.data.FaceLifter. The retouching algorithm is not in the first
 * commit and is not rebuilt here: this plain C code keeps the face points and effect values
 * per FaceLifter, guesses the 30 face points inside a box, and writes an output computed from
 * the input pixels, the face points and the effect values with simple operations (smoothing,
 * lightening, colour and small warps) in the region of each effect. With every effect at 0 the
 * output is the input unchanged. Bitmaps are read and written by calling Bitmap.getWidth,
 * getHeight, getPixels and setPixels through JNI (there is no libjnigraphics).
 *
 * State: jniAllocate mallocs one State per FaceLifter and returns its address, which the Java
 * side keeps in FaceLifter.nativeState; the instance methods read that field. jniDestroy frees it.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

/* Model.Feature: leftEye 0-3, rightEye 4-7, leftBrow 8-10, rightBrow 11-13, outerMouth 14-20,
 * innerMouth 21-24, noseTip 25, chinTip 26, mouthCorner 27, eyeCorner 28, faceFarEdge 29 */
#define NPOINTS 30

/* FaceLifter.Effect native ints */
enum {
	BROWLIFT, FORHEADSMOOTHING, CROWSFEET, UNDEREYES, EYELIDLIFT, NOSETIP, NOSEBRIDGE,
	CHEEKENHANCEMENT, SMILELINES, LIPINJECTION, JAWCONTOURING, SKINSPOTS, SKINTEXTURE,
	SKINROSACEA, NECKLIFT, NEFFECTS
};

/* FaceLifter.Side native ints */
#define SIDE_NONE 2

typedef struct { float x, y; } Pt;

typedef struct {
	Pt points[NPOINTS];
	float effects[NEFFECTS];
	int side;			/* from jniSetup; 2 (none) is the front photo */
	int width, height;	/* of the photo given to jniSetup */
	jint *input;		/* its pixels, 0xAARRGGBB */
} State;

static jfieldID nativeStateField;

static State *getState( JNIEnv *env, jobject thiz )
{
	return (State *)(intptr_t)(*env)->GetLongField( env, thiz, nativeStateField );
}

static void throwNew( JNIEnv *env, const char *cls, const char *msg )
{
	jclass c = (*env)->FindClass( env, cls );
	if( c != NULL ) (*env)->ThrowNew( env, c, msg );
}

/* ---- Bitmap access through JNI ---- */

/* Returns a malloc'd copy of the bitmap's pixels, or NULL with a Java exception pending. */
static jint *readPixels( JNIEnv *env, jobject bmp, int *w, int *h )
{
	jclass cls = (*env)->GetObjectClass( env, bmp );
	jmethodID getWidth = (*env)->GetMethodID( env, cls, "getWidth", "()I" );
	jmethodID getHeight = (*env)->GetMethodID( env, cls, "getHeight", "()I" );
	jmethodID getPixels = (*env)->GetMethodID( env, cls, "getPixels", "([IIIIIII)V" );
	if( getWidth == NULL || getHeight == NULL || getPixels == NULL ) return NULL;

	*w = (*env)->CallIntMethod( env, bmp, getWidth );
	if( (*env)->ExceptionCheck( env ) ) return NULL;
	*h = (*env)->CallIntMethod( env, bmp, getHeight );
	if( (*env)->ExceptionCheck( env ) ) return NULL;

	jsize n = *w * *h;
	jintArray arr = (*env)->NewIntArray( env, n );
	if( arr == NULL ) return NULL;
	(*env)->CallVoidMethod( env, bmp, getPixels, arr, 0, *w, 0, 0, *w, *h );
	if( (*env)->ExceptionCheck( env ) ) return NULL;

	jint *pixels = malloc( sizeof( jint ) * ( n > 0 ? n : 1 ) );
	if( pixels == NULL ){
		throwNew( env, "java/lang/OutOfMemoryError", "facelift: no memory for pixels" );
		return NULL;
	}
	(*env)->GetIntArrayRegion( env, arr, 0, n, pixels );
	(*env)->DeleteLocalRef( env, arr );
	return pixels;
}

/* Writes w x h pixels at the top left of the bitmap; a Java exception may be left pending. */
static void writePixels( JNIEnv *env, jobject bmp, const jint *pixels, int w, int h )
{
	jclass cls = (*env)->GetObjectClass( env, bmp );
	jmethodID setPixels = (*env)->GetMethodID( env, cls, "setPixels", "([IIIIIII)V" );
	if( setPixels == NULL ) return;

	jintArray arr = (*env)->NewIntArray( env, w * h );
	if( arr == NULL ) return;
	(*env)->SetIntArrayRegion( env, arr, 0, w * h, pixels );
	(*env)->CallVoidMethod( env, bmp, setPixels, arr, 0, w, 0, 0, w, h );
	(*env)->DeleteLocalRef( env, arr );
}

/* ---- pixel helpers ---- */

#define CH( p, s ) ( ( (p) >> (s) ) & 0xff )

static int clampi( int v, int lo, int hi ) { return v < lo ? lo : ( v > hi ? hi : v ); }
static float clampf( float v, float lo, float hi ) { return v < lo ? lo : ( v > hi ? hi : v ); }

/* Rounding, floor, ceil, abs and square root without libm, which the build does not link. */
static int roundi( double v ) { return v >= 0 ? (int)( v + 0.5 ) : -(int)( 0.5 - v ); }
static int floori( float v ) { int i = (int)v; return i > v ? i - 1 : i; }
static int ceili( float v ) { int i = (int)v; return i < v ? i + 1 : i; }
static float absf( float v ) { return v < 0 ? -v : v; }
static float sqrtp( float v )
{
	float r = v > 1 ? v : 1;
	for( int i = 0; i < 40; ++i ) r = ( r + v / r ) / 2;
	return r;
}

static jint pack( int a, int r, int g, int b )
{
	return (jint)( ( (uint32_t)clampi( a, 0, 255 ) << 24 ) | ( (uint32_t)clampi( r, 0, 255 ) << 16 )
			| ( (uint32_t)clampi( g, 0, 255 ) << 8 ) | (uint32_t)clampi( b, 0, 255 ) );
}

/* Bilinear sample, coordinates clamped to the image. */
static jint sample( const jint *px, int w, int h, float x, float y )
{
	x = clampf( x, 0, w - 1 );
	y = clampf( y, 0, h - 1 );
	int ix = (int)x, iy = (int)y;
	int ix1 = ix + 1 < w ? ix + 1 : ix, iy1 = iy + 1 < h ? iy + 1 : iy;
	float fx = x - ix, fy = y - iy;
	jint p00 = px[iy * w + ix], p10 = px[iy * w + ix1], p01 = px[iy1 * w + ix], p11 = px[iy1 * w + ix1];
	int c[4];
	for( int k = 0; k < 4; ++k ){
		int s = 24 - 8 * k;
		float top = CH( p00, s ) + ( CH( p10, s ) - CH( p00, s ) ) * fx;
		float bottom = CH( p01, s ) + ( CH( p11, s ) - CH( p01, s ) ) * fx;
		c[k] = roundi( top + ( bottom - top ) * fy );
	}
	return pack( c[0], c[1], c[2], c[3] );
}

/*
 * Box blur of the rectangle [x0,x1] x [y0,y1] (inclusive) of src with radius r, windows clamped
 * to the image; out holds the rectangle's pixels row by row. Separable: rows, then columns.
 */
static int boxBlur( const jint *src, int w, int h, int x0, int y0, int x1, int y1, int r, jint *out )
{
	int bw = x1 - x0 + 1;
	int ey0 = clampi( y0 - r, 0, h - 1 ), ey1 = clampi( y1 + r, 0, h - 1 );
	int eh = ey1 - ey0 + 1;
	float *hor = malloc( sizeof( float ) * 3 * bw * eh );
	double *pre = malloc( sizeof( double ) * 3 * ( ( w > eh ? w : eh ) + 1 ) );
	if( hor == NULL || pre == NULL ){
		free( hor );
		free( pre );
		return 0;
	}

	for( int y = ey0; y <= ey1; ++y ){
		const jint *row = src + y * w;
		pre[0] = pre[1] = pre[2] = 0;
		for( int x = 0; x < w; ++x ){
			for( int k = 0; k < 3; ++k ){
				pre[( x + 1 ) * 3 + k] = pre[x * 3 + k] + CH( row[x], 16 - 8 * k );
			}
		}
		for( int x = x0; x <= x1; ++x ){
			int a = clampi( x - r, 0, w - 1 ), b = clampi( x + r, 0, w - 1 );
			for( int k = 0; k < 3; ++k ){
				hor[( ( y - ey0 ) * bw + ( x - x0 ) ) * 3 + k] = ( pre[( b + 1 ) * 3 + k] - pre[a * 3 + k] ) / ( b - a + 1 );
			}
		}
	}

	for( int x = 0; x < bw; ++x ){
		pre[0] = pre[1] = pre[2] = 0;
		for( int y = 0; y < eh; ++y ){
			for( int k = 0; k < 3; ++k ){
				pre[( y + 1 ) * 3 + k] = pre[y * 3 + k] + hor[( y * bw + x ) * 3 + k];
			}
		}
		for( int y = y0; y <= y1; ++y ){
			int a = clampi( y - r, 0, h - 1 ) - ey0, b = clampi( y + r, 0, h - 1 ) - ey0;
			int c[3];
			for( int k = 0; k < 3; ++k ){
				c[k] = roundi( ( pre[( b + 1 ) * 3 + k] - pre[a * 3 + k] ) / ( b - a + 1 ) );
			}
			out[( y - y0 ) * bw + x] = pack( CH( src[y * w + x0 + x], 24 ), c[0], c[1], c[2] );
		}
	}

	free( hor );
	free( pre );
	return 1;
}

/* ---- face geometry from the points ---- */

typedef struct {
	float scale;		/* eye distance, the unit of every region */
	Pt eye[2], eyeTop[2], eyeBottom[2], eyeOuter[2], brow[2];
	Pt eyesMid, browsMid, mouth, mouthCorner[2], noseTip, chin;
} Face;

static Pt mean( const Pt *p, int n )
{
	Pt m = { 0, 0 };
	for( int i = 0; i < n; ++i ){
		m.x += p[i].x;
		m.y += p[i].y;
	}
	m.x /= n;
	m.y /= n;
	return m;
}

static void computeFace( const State *s, const Pt *p, Face *f )
{
	f->eye[0] = mean( p + 0, 4 );
	f->eye[1] = mean( p + 4, 4 );
	f->brow[0] = mean( p + 8, 3 );
	f->brow[1] = mean( p + 11, 3 );
	f->mouth = mean( p + 14, 7 );
	f->eyesMid.x = ( f->eye[0].x + f->eye[1].x ) / 2;
	f->eyesMid.y = ( f->eye[0].y + f->eye[1].y ) / 2;
	f->browsMid.x = ( f->brow[0].x + f->brow[1].x ) / 2;
	f->browsMid.y = ( f->brow[0].y + f->brow[1].y ) / 2;

	float dx = f->eye[1].x - f->eye[0].x, dy = f->eye[1].y - f->eye[0].y;
	f->scale = sqrtp( dx * dx + dy * dy );
	if( f->scale < 4 ) f->scale = 4;

	/* the point orders inside a feature are not relied on: extremes are taken */
	for( int e = 0; e < 2; ++e ){
		const Pt *q = p + 4 * e;
		f->eyeTop[e] = f->eyeBottom[e] = f->eyeOuter[e] = q[0];
		for( int i = 1; i < 4; ++i ){
			if( q[i].y < f->eyeTop[e].y ) f->eyeTop[e] = q[i];
			if( q[i].y > f->eyeBottom[e].y ) f->eyeBottom[e] = q[i];
			if( absf( q[i].x - f->eyesMid.x ) > absf( f->eyeOuter[e].x - f->eyesMid.x ) ) f->eyeOuter[e] = q[i];
		}
	}
	f->mouthCorner[0] = f->mouthCorner[1] = p[14];
	for( int i = 15; i < 21; ++i ){
		if( p[i].x < f->mouthCorner[0].x ) f->mouthCorner[0] = p[i];
		if( p[i].x > f->mouthCorner[1].x ) f->mouthCorner[1] = p[i];
	}

	if( s->side == SIDE_NONE ){
		/* front photo: nose and chin are placed along the line from the eyes to the mouth */
		f->noseTip.x = f->eyesMid.x + 0.6f * ( f->mouth.x - f->eyesMid.x );
		f->noseTip.y = f->eyesMid.y + 0.6f * ( f->mouth.y - f->eyesMid.y );
		f->chin.x = f->eyesMid.x + 1.5f * ( f->mouth.x - f->eyesMid.x );
		f->chin.y = f->eyesMid.y + 1.5f * ( f->mouth.y - f->eyesMid.y );
	}
	else{
		/* profile photo: its own nose tip and chin tip points */
		f->noseTip = p[25];
		f->chin = p[26];
	}
}

/* ---- one operation in an elliptic region, weighted by a smooth falloff ---- */

typedef struct {
	float cx, cy, rx, ry;
	float dx, dy;		/* move the content by (dx, dy) at the centre */
	float kx, ky;		/* scale the content about the centre: > 0 enlarges, < 0 narrows */
	float soften;		/* blend towards the box blur, 0..1 */
	int radius;			/* of the blur */
	int spotsOnly;		/* soften only pixels darker than their surroundings */
	float lighten;		/* blend towards white */
	float redden;		/* more red, less green and blue */
	float deredden;		/* red pulled towards the mean of green and blue */
} Op;

static void applyOp( const jint *src, jint *dst, int w, int h, const Op *op )
{
	int x0 = clampi( floori( op->cx - op->rx ), 0, w - 1 ), x1 = clampi( ceili( op->cx + op->rx ), 0, w - 1 );
	int y0 = clampi( floori( op->cy - op->ry ), 0, h - 1 ), y1 = clampi( ceili( op->cy + op->ry ), 0, h - 1 );
	if( op->cx + op->rx < 0 || op->cx - op->rx > w - 1 || op->cy + op->ry < 0 || op->cy - op->ry > h - 1 ) return;
	int bw = x1 - x0 + 1;

	jint *blur = NULL;
	if( op->soften > 0 ){
		blur = malloc( sizeof( jint ) * bw * ( y1 - y0 + 1 ) );
		if( blur != NULL && !boxBlur( src, w, h, x0, y0, x1, y1, op->radius, blur ) ){
			free( blur );
			blur = NULL;
		}
	}
	int warp = op->dx != 0 || op->dy != 0 || op->kx != 0 || op->ky != 0;

	for( int y = y0; y <= y1; ++y ){
		for( int x = x0; x <= x1; ++x ){
			float u = ( x - op->cx ) / op->rx, v = ( y - op->cy ) / op->ry;
			float d = u * u + v * v;
			if( d >= 1 ) continue;
			float f = ( 1 - d ) * ( 1 - d );

			jint p = warp ? sample( src, w, h, op->cx + ( x - op->cx ) * ( 1 - op->kx * f ) - op->dx * f,
					op->cy + ( y - op->cy ) * ( 1 - op->ky * f ) - op->dy * f ) : src[y * w + x];
			int a = CH( p, 24 );
			float c[3] = { CH( p, 16 ), CH( p, 8 ), CH( p, 0 ) };

			if( blur != NULL ){
				jint b = blur[( y - y0 ) * bw + ( x - x0 )];
				float bc[3] = { CH( b, 16 ), CH( b, 8 ), CH( b, 0 ) };
				float t = op->soften * f;
				if( op->spotsOnly ){
					float l = 0.3f * c[0] + 0.59f * c[1] + 0.11f * c[2];
					float bl = 0.3f * bc[0] + 0.59f * bc[1] + 0.11f * bc[2];
					if( bl <= l ) t = 0;
				}
				for( int k = 0; k < 3; ++k ) c[k] += ( bc[k] - c[k] ) * t;
			}
			if( op->redden > 0 ){
				float t = op->redden * f;
				c[0] += ( 255 - c[0] ) * t * 0.5f;
				c[1] -= c[1] * t * 0.15f;
				c[2] -= c[2] * t * 0.1f;
			}
			if( op->deredden > 0 ){
				float m = ( c[1] + c[2] ) / 2;
				if( c[0] > m ) c[0] -= ( c[0] - m ) * op->deredden * f;
			}
			int out[3];
			for( int k = 0; k < 3; ++k ){
				out[k] = roundi( c[k] );
				/* rounded up, so that any effect above 0 lifts every pixel it reaches below white */
				if( op->lighten > 0 ) out[k] += ceili( ( 255 - clampf( c[k], 0, 255 ) ) * op->lighten * f );
			}
			dst[y * w + x] = pack( a, out[0], out[1], out[2] );
		}
	}
	free( blur );
}

/* The operation of one effect with value v > 0; each runs on the result of the ones before. */
static void applyEffect( jint *cur, jint *tmp, int w, int h, const Face *f, int effect, float v )
{
	float S = f->scale;
	Op ops[2];
	int n = 0;
	memset( ops, 0, sizeof( ops ) );

	switch( effect ){
		case BROWLIFT:
			for( int e = 0; e < 2; ++e, ++n ){
				ops[n] = (Op){ .cx = f->brow[e].x, .cy = f->brow[e].y, .rx = 0.55f * S, .ry = 0.4f * S,
						.dy = -0.12f * S * v, .lighten = 0.05f * v };
			}
		break;
		case FORHEADSMOOTHING:
			ops[n++] = (Op){ .cx = f->browsMid.x, .cy = f->browsMid.y - 0.5f * S, .rx = 1.0f * S, .ry = 0.4f * S,
					.soften = 0.85f * v, .radius = S / 12, .lighten = 0.06f * v };
		break;
		case CROWSFEET:
			for( int e = 0; e < 2; ++e, ++n ){
				float out = f->eyeOuter[e].x < f->eyesMid.x ? -1 : 1;
				ops[n] = (Op){ .cx = f->eyeOuter[e].x + out * 0.22f * S, .cy = f->eyeOuter[e].y, .rx = 0.2f * S, .ry = 0.22f * S,
						.soften = 0.85f * v, .radius = S / 16, .lighten = 0.06f * v };
			}
		break;
		case UNDEREYES:
			for( int e = 0; e < 2; ++e, ++n ){
				ops[n] = (Op){ .cx = f->eye[e].x, .cy = f->eyeBottom[e].y + 0.15f * S, .rx = 0.3f * S, .ry = 0.13f * S,
						.soften = 0.6f * v, .radius = S / 16, .lighten = 0.2f * v };
			}
		break;
		case EYELIDLIFT:
			for( int e = 0; e < 2; ++e, ++n ){
				ops[n] = (Op){ .cx = f->eyeTop[e].x, .cy = f->eyeTop[e].y, .rx = 0.3f * S, .ry = 0.2f * S,
						.dy = -0.05f * S * v, .lighten = 0.04f * v };
			}
		break;
		case NOSETIP:
			ops[n++] = (Op){ .cx = f->noseTip.x, .cy = f->noseTip.y, .rx = 0.22f * S, .ry = 0.2f * S,
					.dy = -0.07f * S * v, .lighten = 0.04f * v };
		break;
		case NOSEBRIDGE:
			ops[n++] = (Op){ .cx = ( f->eyesMid.x + f->noseTip.x ) / 2, .cy = ( f->eyesMid.y + f->noseTip.y ) / 2,
					.rx = 0.3f * S, .ry = 0.6f * absf( f->noseTip.y - f->eyesMid.y ) + 0.1f * S,
					.kx = -0.25f * v, .lighten = 0.04f * v };
		break;
		case CHEEKENHANCEMENT:
			for( int e = 0; e < 2; ++e, ++n ){
				float out = f->eye[e].x < f->eyesMid.x ? -1 : 1;
				ops[n] = (Op){ .cx = f->eye[e].x + out * 0.1f * S, .cy = f->eye[e].y + 0.55f * S, .rx = 0.3f * S, .ry = 0.25f * S,
						.dy = -0.04f * S * v, .lighten = 0.12f * v };
			}
		break;
		case SMILELINES:
			for( int e = 0; e < 2; ++e, ++n ){
				float out = e == 0 ? -1 : 1;
				float topX = f->noseTip.x + out * 0.25f * S, topY = f->noseTip.y;
				ops[n] = (Op){ .cx = ( topX + f->mouthCorner[e].x ) / 2 + out * 0.05f * S, .cy = ( topY + f->mouthCorner[e].y ) / 2,
						.rx = 0.15f * S, .ry = absf( f->mouthCorner[e].y - topY ) / 2 + 0.1f * S,
						.soften = 0.8f * v, .radius = S / 14, .lighten = 0.08f * v };
			}
		break;
		case LIPINJECTION:
			ops[n++] = (Op){ .cx = f->mouth.x, .cy = f->mouth.y,
					.rx = 0.575f * absf( f->mouthCorner[1].x - f->mouthCorner[0].x ) + 0.05f * S, .ry = 0.3f * S,
					.kx = 0.12f * v, .ky = 0.3f * v, .redden = 0.25f * v };
		break;
		case JAWCONTOURING:
			ops[n++] = (Op){ .cx = f->chin.x, .cy = f->chin.y - 0.3f * S, .rx = 1.3f * S, .ry = 0.5f * S,
					.kx = -0.2f * v, .lighten = 0.03f * v };
		break;
		case SKINSPOTS:
		case SKINTEXTURE:
		case SKINROSACEA: {
			/* the whole face, from above the brows to the chin */
			Op face = { .cx = f->eyesMid.x, .cy = ( f->eyesMid.y + f->chin.y ) / 2,
					.rx = 1.05f * S, .ry = absf( f->chin.y - f->eyesMid.y ) / 2 + 0.6f * S };
			if( effect == SKINSPOTS ){
				face.soften = 0.9f * v;
				face.radius = S / 10;
				face.spotsOnly = 1;
				face.lighten = 0.03f * v;
			}
			else if( effect == SKINTEXTURE ){
				face.soften = 0.7f * v;
				face.radius = S / 20;
				face.lighten = 0.05f * v;
			}
			else{
				face.deredden = 0.7f * v;
				face.lighten = 0.03f * v;
			}
			ops[n++] = face;
		}
		break;
		case NECKLIFT:
			ops[n++] = (Op){ .cx = f->chin.x, .cy = f->chin.y + 0.45f * S, .rx = 0.8f * S, .ry = 0.4f * S,
					.dy = -0.1f * S * v, .lighten = 0.04f * v };
		break;
	}

	for( int i = 0; i < n; ++i ){
		if( ops[i].radius < 1 ) ops[i].radius = 1;
		memcpy( tmp, cur, sizeof( jint ) * w * h );
		applyOp( tmp, cur, w, h, &ops[i] );
	}
}

/* ---- FaceLifter's native methods ---- */

/* Runs from FaceLifter's static initializer: keeps the nativeState field for the instance methods. */
JNIEXPORT void JNICALL Java_com_selverel_facelift_base_data_FaceLifter_jniRegister( JNIEnv *env, jclass clazz )
{
	nativeStateField = (*env)->GetFieldID( env, clazz, "nativeState", "J" );
}

JNIEXPORT jlong JNICALL Java_com_selverel_facelift_base_data_FaceLifter_jniAllocate( JNIEnv *env, jclass clazz )
{
	State *s = calloc( 1, sizeof( State ) );
	if( s == NULL ){
		throwNew( env, "java/lang/OutOfMemoryError", "facelift: no memory for state" );
		return 0;
	}
	s->side = SIDE_NONE;
	return (jlong)(intptr_t)s;
}

JNIEXPORT void JNICALL Java_com_selverel_facelift_base_data_FaceLifter_jniDestroy( JNIEnv *env, jobject thiz )
{
	State *s = getState( env, thiz );
	if( s == NULL ) return;
	free( s->input );
	free( s );
}

/* Keeps a copy of the photo's pixels and the side for jniProcess. */
JNIEXPORT void JNICALL Java_com_selverel_facelift_base_data_FaceLifter_jniSetup( JNIEnv *env, jobject thiz, jobject b, jint side )
{
	State *s = getState( env, thiz );
	int w, h;
	jint *pixels = readPixels( env, b, &w, &h );
	if( pixels == NULL ) return;
	free( s->input );
	s->input = pixels;
	s->width = w;
	s->height = h;
	s->side = side;
}

/* Writes the photo from jniSetup, retouched by every effect above 0, into b. */
JNIEXPORT void JNICALL Java_com_selverel_facelift_base_data_FaceLifter_jniProcess( JNIEnv *env, jobject thiz, jobject b )
{
	State *s = getState( env, thiz );
	if( s->input == NULL ){
		throwNew( env, "java/lang/IllegalStateException", "facelift: jniSetup has not run" );
		return;
	}
	int w = s->width, h = s->height;

	/* values and points are read once, as the UI thread may change them while this runs */
	float effects[NEFFECTS];
	Pt points[NPOINTS];
	memcpy( effects, s->effects, sizeof( effects ) );
	memcpy( points, s->points, sizeof( points ) );
	Face face;
	computeFace( s, points, &face );

	jint *cur = malloc( sizeof( jint ) * w * h ), *tmp = malloc( sizeof( jint ) * w * h );
	if( cur == NULL || tmp == NULL ){
		free( cur );
		free( tmp );
		throwNew( env, "java/lang/OutOfMemoryError", "facelift: no memory for output" );
		return;
	}
	memcpy( cur, s->input, sizeof( jint ) * w * h );
	for( int e = 0; e < NEFFECTS; ++e ){
		if( effects[e] > 0 ) applyEffect( cur, tmp, w, h, &face, e, effects[e] );
	}

	writePixels( env, b, cur, w, h );
	free( cur );
	free( tmp );
}

JNIEXPORT void JNICALL Java_com_selverel_facelift_base_data_FaceLifter_jniSetEffect( JNIEnv *env, jobject thiz, jint effect, jfloat value )
{
	if( effect < 0 || effect >= NEFFECTS ) return;
	getState( env, thiz )->effects[effect] = value;
}

JNIEXPORT jfloat JNICALL Java_com_selverel_facelift_base_data_FaceLifter_jniGetEffect( JNIEnv *env, jobject thiz, jint effect )
{
	if( effect < 0 || effect >= NEFFECTS ) return 0;
	return getState( env, thiz )->effects[effect];
}

/* Number of effects above 0. */
JNIEXPORT jint JNICALL Java_com_selverel_facelift_base_data_FaceLifter_jniGetTotalEffects( JNIEnv *env, jobject thiz )
{
	State *s = getState( env, thiz );
	int n = 0;
	for( int e = 0; e < NEFFECTS; ++e ){
		if( s->effects[e] > 0 ) ++n;
	}
	return n;
}

static int pointIndexOk( JNIEnv *env, jint index )
{
	if( index >= 0 && index < NPOINTS ) return 1;
	throwNew( env, "java/lang/ArrayIndexOutOfBoundsException", "facelift: face point index out of 0..29" );
	return 0;
}

JNIEXPORT jfloat JNICALL Java_com_selverel_facelift_base_data_FaceLifter_jniGetFacePointX( JNIEnv *env, jobject thiz, jint index )
{
	if( !pointIndexOk( env, index ) ) return 0;
	return getState( env, thiz )->points[index].x;
}

JNIEXPORT jfloat JNICALL Java_com_selverel_facelift_base_data_FaceLifter_jniGetFacePointY( JNIEnv *env, jobject thiz, jint index )
{
	if( !pointIndexOk( env, index ) ) return 0;
	return getState( env, thiz )->points[index].y;
}

JNIEXPORT void JNICALL Java_com_selverel_facelift_base_data_FaceLifter_jniSetFacePoint( JNIEnv *env, jobject thiz, jint index, jfloat x, jfloat y )
{
	if( !pointIndexOk( env, index ) ) return;
	State *s = getState( env, thiz );
	s->points[index].x = x;
	s->points[index].y = y;
}

/*
 * The 30 points as fractions of the face box (x right, y down), in Model.Feature's order.
 * Eyes and the inner mouth: left corner, top, right corner, bottom. Brows: left to right.
 * Outer mouth: left corner, along the upper lip to the right corner, then the lower lip back.
 * Points 25-29 are for a profile facing right: nose tip, chin tip, mouth corner, eye corner,
 * far edge of the face.
 */
static const Pt guess[NPOINTS] = {
	/* leftEye */	{ 0.20f, 0.40f }, { 0.30f, 0.365f }, { 0.40f, 0.40f }, { 0.30f, 0.435f },
	/* rightEye */	{ 0.60f, 0.40f }, { 0.70f, 0.365f }, { 0.80f, 0.40f }, { 0.70f, 0.435f },
	/* leftBrow */	{ 0.17f, 0.31f }, { 0.29f, 0.27f }, { 0.42f, 0.30f },
	/* rightBrow */	{ 0.58f, 0.30f }, { 0.71f, 0.27f }, { 0.83f, 0.31f },
	/* outerMouth */	{ 0.34f, 0.76f }, { 0.42f, 0.725f }, { 0.50f, 0.735f }, { 0.58f, 0.725f }, { 0.66f, 0.76f },
					{ 0.57f, 0.81f }, { 0.43f, 0.81f },
	/* innerMouth */	{ 0.38f, 0.76f }, { 0.50f, 0.75f }, { 0.62f, 0.76f }, { 0.50f, 0.775f },
	/* noseTip */	{ 0.90f, 0.58f },
	/* chinTip */	{ 0.78f, 0.97f },
	/* mouthCorner */	{ 0.70f, 0.77f },
	/* eyeCorner */	{ 0.66f, 0.40f },
	/* faceFarEdge */	{ 0.12f, 0.45f },
};

JNIEXPORT void JNICALL Java_com_selverel_facelift_base_data_FaceLifter_jniGuessPoints( JNIEnv *env, jobject thiz, jfloat x, jfloat y, jfloat w, jfloat h )
{
	State *s = getState( env, thiz );
	for( int i = 0; i < NPOINTS; ++i ){
		s->points[i].x = x + guess[i].x * w;
		s->points[i].y = y + guess[i].y * h;
	}
}
