/* Stand-in for the PeopleTools runtime: the native methods of PSJInterfaceObject,
   PSJBIDocs, PSJVarInfo and PSBIHost over plain structs; a cObjectID points to one. */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAXROWS 256
#define MAXENTS 64
#define MAXPARS 64

/* native methods of PSJInterfaceObject, PSJBIDocs and PSJVarInfo */
#define IO(type, name) JNIEXPORT type JNICALL Java_Psft_Pt8_Interlinks_PSJInterfaceObject_##name
#define BD(type, name) JNIEXPORT type JNICALL Java_Psft_Pt8_Interlinks_PSJBIDocs_##name
#define VI(type, name) JNIEXPORT type JNICALL Java_Psft_Pt8_Interlinks_PSJVarInfo_##name

typedef struct Doc Doc;

/* a field (text) or child document of a row */
typedef struct { char *name, *text; Doc *child; } Ent;
typedef struct { int n; Ent ent[MAXENTS]; } Row;
struct Doc { int n; Row *row[MAXROWS]; };

/* a PSJBIDocs handle: a document and its cursor */
typedef struct { Doc *doc; int pos; } Cur;

/* a PSJVarInfo: parameter i of kind k of a definition */
typedef struct { jobject def; int k, i; } Par;

/* an interface object */
typedef struct { jobject def; Doc *in, *out; Par par[4][MAXPARS]; } Obj;

static const char *kinds[4] = { "InputParam", "OutputParam", "ConfigParam", "OrderByParam" };
static Par none;

static void *self(JNIEnv *e, jobject o)
{
   jfieldID f = (*e)->GetFieldID(e, (*e)->GetObjectClass(e, o), "cObjectID", "J");
   return (void *)(intptr_t)(*e)->GetLongField(e, o, f);
}

static char *dup(JNIEnv *e, jstring s)
{
   const char *c = s ? (*e)->GetStringUTFChars(e, s, NULL) : NULL;
   char *d = c ? strdup(c) : NULL;

   if (c)
      (*e)->ReleaseStringUTFChars(e, s, c);
   return d;
}

/* text as an int (0 where null), or as a boolean ("true") */
static int num(JNIEnv *e, jstring s, int bool)
{
   char *t = dup(e, s);
   int n = !t ? 0 : bool ? !strcmp(t, "true") : atoi(t);

   free(t);
   return n;
}

/* the definition's value of key, or null */
static jstring prop(JNIEnv *e, jobject def, const char *key)
{
   jclass k = (*e)->FindClass(e, "java/util/Properties");
   jmethodID m = (*e)->GetMethodID(e, k, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");

   return def ? (*e)->CallObjectMethod(e, def, m, (*e)->NewStringUTF(e, key)) : NULL;
}

static int addrow(Doc *d)
{
   if (d->n == MAXROWS)
      return 1;
   d->row[d->n++] = calloc(1, sizeof(Row));
   return 0;
}

static Doc *newdoc(int rows)
{
   Doc *d = calloc(1, sizeof(Doc));

   if (rows)
      addrow(d);
   return d;
}

static jlong handle(Doc *d)
{
   Cur *c = calloc(1, sizeof(Cur));

   c->doc = d;
   return (intptr_t)c;
}

static Row *current(Cur *c)
{
   return c->pos < c->doc->n ? c->doc->row[c->pos] : NULL;
}

/* the child document (doc 1) or field (doc 0) of that name in r */
static Ent *find(Row *r, const char *name, int doc)
{
   int i;

   for (i = 0; r && i < r->n; i++)
      if (!strcmp(r->ent[i].name, name) && !r->ent[i].child == !doc)
         return &r->ent[i];
   return NULL;
}

static Ent *add(Row *r, const char *name)
{
   if (!r || r->n == MAXENTS)
      return NULL;
   r->ent[r->n].name = strdup(name);
   return &r->ent[r->n++];
}

/* a handle on the child document of that name, made where make is set */
static jlong child(JNIEnv *e, Row *r, jstring name, int make)
{
   char *s = dup(e, name);
   Ent *x = find(r, s, 1);

   if (!x && make && (x = add(r, s)))
      x->child = newdoc(1);
   free(s);
   return handle(x ? x->child : newdoc(0));
}

static Ent *field(JNIEnv *e, jobject o, jstring name, int make)
{
   Row *r = current(self(e, o));
   char *s = dup(e, name);
   Ent *x = find(r, s, 0);

   if (!x && make)
      x = add(r, s);
   free(s);
   return x;
}

static int put(JNIEnv *e, jobject o, jstring name, jstring text)
{
   Ent *x = field(e, o, name, 1);

   if (!x)
      return 1;
   free(x->text);
   x->text = dup(e, text);
   return 0;
}

/* writes the field's value into v's fields, after sig */
static int get(JNIEnv *e, jobject o, jstring name, jobject v, const char *sig)
{
   Ent *x = field(e, o, name, 0);
   jclass k = (*e)->GetObjectClass(e, v);
   jfieldID f = (*e)->GetFieldID(e, k, "value", sig);
   jstring s;

   if (!x)
      return 1;
   switch (*sig)
   {
   case 'I':
      (*e)->SetIntField(e, v, f, atoi(x->text));
      break;
   case 'F':
      (*e)->SetFloatField(e, v, f, strtof(x->text, NULL));
      break;
   case 'D':
      (*e)->SetDoubleField(e, v, f, strtod(x->text, NULL));
      break;
   default:
      s = (*e)->NewStringUTF(e, x->text);
      (*e)->SetObjectField(e, v, f, (*e)->GetObjectField(e, s, f));
      f = (*e)->GetFieldID(e, k, "coder", "B");
      (*e)->SetByteField(e, v, f, (*e)->GetByteField(e, s, f));
      (*e)->SetIntField(e, v, (*e)->GetFieldID(e, k, "hash", "I"), 0);
      (*e)->SetBooleanField(e, v, (*e)->GetFieldID(e, k, "hashIsZero", "Z"), 0);
   }
   return 0;
}

static int move(JNIEnv *e, jobject o, int pos)
{
   Cur *c = self(e, o);

   if (pos < 0 || pos >= c->doc->n)
      return 1;
   c->pos = pos;
   return 0;
}

BD(void, _1jni_1destroy)(JNIEnv *e, jobject o) { free(self(e, o)); }

BD(void, Clear)(JNIEnv *e, jobject o)
{
   Cur *c = self(e, o);

   c->doc->n = 0;
   addrow(c->doc);
   c->pos = 0;
}

#define POS(o) ((Cur *)self(e, o))->pos
BD(void, ResetCursor)(JNIEnv *e, jobject o) { POS(o) = 0; }
BD(jint, GetNextDoc)(JNIEnv *e, jobject o) { return move(e, o, POS(o) + 1); }
BD(jint, GetPreviousDoc)(JNIEnv *e, jobject o) { return move(e, o, POS(o) - 1); }
BD(jint, MoveToDoc)(JNIEnv *e, jobject o, jint n) { return move(e, o, n); }

BD(jint, AddNextDoc)(JNIEnv *e, jobject o)
{
   Cur *c = self(e, o);

   if (addrow(c->doc))
      return 1;
   c->pos = c->doc->n - 1;
   return 0;
}

BD(jlong, _1jni_1GetDoc)(JNIEnv *e, jobject o, jstring name) { return child(e, current(self(e, o)), name, 0); }
BD(jlong, _1jni_1AddDoc)(JNIEnv *e, jobject o, jstring name) { return child(e, current(self(e, o)), name, 1); }

BD(jint, GetCount)(JNIEnv *e, jobject o, jstring name)
{
   char *s = dup(e, name);
   Ent *x = find(current(self(e, o)), s, 1);

   free(s);
   return x ? x->child->n : 0;
}

BD(jstring, GetValue__Ljava_lang_String_2)(JNIEnv *e, jobject o, jstring name)
{
   Ent *x = field(e, o, name, 0);

   return x ? (*e)->NewStringUTF(e, x->text) : NULL;
}

BD(void, AddValue__Ljava_lang_String_2Ljava_lang_String_2)(JNIEnv *e, jobject o, jstring name, jstring text) { put(e, o, name, text); }

/* typed AddValue stores v.toString(), typed GetValue parses the text into v */
#define TYPED(type, sig) \
BD(jint, AddValue__Ljava_lang_String_2Ljava_lang_##type##_2)(JNIEnv *e, jobject o, jstring name, jobject v) \
{ \
   jmethodID m = (*e)->GetMethodID(e, (*e)->GetObjectClass(e, v), "toString", "()Ljava/lang/String;"); \
   return put(e, o, name, (*e)->CallObjectMethod(e, v, m)); \
} \
BD(jint, GetValue__Ljava_lang_String_2Ljava_lang_##type##_2)(JNIEnv *e, jobject o, jstring name, jobject v) \
{ return get(e, o, name, v, sig); }

TYPED(Integer, "I")
TYPED(Float, "F")
TYPED(Double, "D")

BD(jint, GetValue__Ljava_lang_String_2Ljava_lang_String_2)(JNIEnv *e, jobject o, jstring name, jstring v)
{ return get(e, o, name, v, "[B"); }

JNIEXPORT jlong JNICALL Java_PSBIHost_NewInterfaceObject(JNIEnv *e, jclass k, jobject def)
{
   Obj *io = calloc(1, sizeof(Obj));

   io->def = (*e)->NewGlobalRef(e, def);
   io->in = newdoc(1);
   io->out = newdoc(1);
   return (intptr_t)io;
}

#define DEF(o) (((Obj *)self(e, o))->def)
#define TEXT(key) IO(jstring, Get##key)(JNIEnv *e, jobject o) { return prop(e, DEF(o), #key); }
#define NUM(type, key, bool) IO(type, Get##key)(JNIEnv *e, jobject o) { return num(e, prop(e, DEF(o), #key), bool); }

TEXT(InterfaceName)
TEXT(ObjName)
TEXT(Description)
TEXT(DriverName)
TEXT(ErrorMsg)
NUM(jint, BatchMode, 0)
NUM(jint, InterfaceType, 0)
NUM(jint, RecVersion, 0)
NUM(jint, DriverVersion, 0)
NUM(jboolean, Public, 1)
IO(jboolean, Failed)(JNIEnv *e, jobject o) { return num(e, prop(e, DEF(o), "Failed"), 1); }

/* "" is the document itself, another name its child in the first row */
static jlong docs(JNIEnv *e, Doc *d, jstring name)
{
   return (*e)->GetStringLength(e, name) ? child(e, d->row[0], name, 0) : handle(d);
}

IO(jlong, _1jni_1GetInputDocs)(JNIEnv *e, jobject o, jstring name) { return docs(e, ((Obj *)self(e, o))->in, name); }
IO(jlong, _1jni_1GetOutputDocs)(JNIEnv *e, jobject o, jstring name) { return docs(e, ((Obj *)self(e, o))->out, name); }

/* the number of parameters of kind k, from 0 on, that have a strName */
static int count(JNIEnv *e, Obj *io, int k)
{
   char key[64];
   int i;

   for (i = 0;; i++)
   {
      snprintf(key, sizeof key, "%s.%d.strName", kinds[k], i);
      if (!prop(e, io->def, key))
         return i;
   }
}

static jlong param(JNIEnv *e, jobject o, int k, int i)
{
   Obj *io = self(e, o);

   if (i < 0 || i >= MAXPARS || i >= count(e, io, k))
      return (intptr_t)&none;
   io->par[k][i] = (Par){ io->def, k, i };
   return (intptr_t)&io->par[k][i];
}

#define PARAM(kind, k) \
IO(jlong, _1jni_1Get##kind)(JNIEnv *e, jobject o, jint i) { return param(e, o, k, i); } \
IO(jint, Get##kind##Count)(JNIEnv *e, jobject o) { return count(e, self(e, o), k); }

PARAM(InputParam, 0)
PARAM(OutputParam, 1)
PARAM(ConfigParam, 2)
PARAM(OrderByParam, 3)

static jstring member(JNIEnv *e, jobject o, const char *name)
{
   Par *p = self(e, o);
   char key[64];

   snprintf(key, sizeof key, "%s.%d.%s", kinds[p->k], p->i, name);
   return prop(e, p->def, key);
}

#define MEMBER(name) VI(jstring, name)(JNIEnv *e, jobject o) { return member(e, o, #name); }
#define INTMEMBER(name) VI(jint, name)(JNIEnv *e, jobject o) { return num(e, member(e, o, #name), 0); }

MEMBER(strName)
MEMBER(strDisplayName)
MEMBER(strDefault)
MEMBER(strPathInfo)
INTMEMBER(DataType)
INTMEMBER(nAttribute)
